public class Calculations {
	
	
	
	//Splits a vector given by magnitude and angle (degrees, clockwise from the y-axis) into its x- and y-component
	public double getCartesianX(float magnitude, float angle) {
		//angles may exceed a full turn when sensor offsets are added
		if(angle>360) {
			angle=angle%360;
		}
		// Negative angles match no branch below and return 0; exactly 360 is kept and handled by
		// the last branch.
		double calculatedX=0;
		// Every branch equals magnitude*sin(angle). For example, magnitude 10 at 450 degrees wraps
		// to 90 and gives 10.
		if(0<=angle && angle <=90) {
			calculatedX=magnitude*Math.sin(Math.toRadians(angle));
		}
		else if(90<=angle && angle <=180) {
			calculatedX=magnitude*Math.cos(Math.toRadians(angle-90));
		}
		else if(180<=angle && angle <=270) {
			calculatedX=-1*magnitude*Math.sin(Math.toRadians(angle-180));
		}
		else if(270<=angle && angle <=360) {
			calculatedX=-1*magnitude*Math.cos(Math.toRadians(angle-270));
		}
		return calculatedX;
	}
	
	/**
	 * Every branch equals magnitude*cos(angle), so 0 degrees points along +y.
	 */
	public double getCartesianY(float magnitude, float angle) {
		//angles may exceed a full turn when sensor offsets are added
		if(angle>360) {
			angle=angle%360;
		}
		double calculatedY=0;
		if(0<=angle && angle <=90) {
			calculatedY=magnitude*Math.cos(Math.toRadians(angle));
		}
		else if(90<=angle && angle <=180) {
			calculatedY=-1*magnitude*Math.sin(Math.toRadians(angle-90));
		}
		else if(180<=angle && angle <=270) {
			calculatedY=-1*magnitude*Math.cos(Math.toRadians(angle-180));
		}
		else if(270<=angle && angle <=360) {
			calculatedY=magnitude*Math.sin(Math.toRadians(angle-270));
		}
		return calculatedY;
	}
	
	//timeDelta is given in milliseconds
	public float getDrivenDistance(float speed, float timeDelta) {
		// Example: speed 2 over 500 ms gives a distance of 1.
		return speed*(timeDelta/1000);
	}
}
