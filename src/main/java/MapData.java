/*
 * Holds sensor readings appended from outside and turns the newest ones into route points and
 * obstacle points. calculateRouteCoordinates moves the position by the latest speed, time and
 * heading. calculateMapData projects the four distance readings from whichever route point and
 * heading come last, so calling it after the route update places them at the new position.
 */
import java.util.ArrayList;
import java.util.List;

public class MapData {
	
	public List<Float> speed=new ArrayList<Float>();
	public List<Float> timeDelta=new ArrayList<Float>();
	public List<Float> angle=new ArrayList<Float>();
	
	public List<Float> currentAngle=new ArrayList<Float>();
	
	public List<Float> front=new ArrayList<Float>();
	public List<Float> rear=new ArrayList<Float>();
	public List<Float> left=new ArrayList<Float>();
	public List<Float> right=new ArrayList<Float>();
	
	public List<Double> routeX=new ArrayList<Double>();
	public List<Double> routeY=new ArrayList<Double>();
	
	public List<Double> mapX=new ArrayList<Double>();
	public List<Double> mapY=new ArrayList<Double>();
	
	public Calculations calc=new Calculations();
	
	/**
	 * Seeding the origin and a heading of 0 keeps the route and heading lists from ever being
	 * empty.
	 */
	MapData() {
		routeX.add(0.0);
		routeY.add(0.0);
		currentAngle.add(0.0f);
	}
	
	public void calculateRouteCoordinates() {
		if(speed.size()>=1 && timeDelta.size()>=1 && angle.size()>=1 && routeX.size()>=1
				&& routeY.size()>=1) {
			int indexSpeed=speed.size()-1;
			int indexTime=timeDelta.size()-1;
			int indexAngle=angle.size()-1;
			int indexRouteX=routeX.size()-1;
			int indexRouteY=routeY.size()-1;
			// For example, speed 10 and timeDelta 500 give a distance of 5, and at angle 90 that
			// adds about 5 to x and 0 to y.
			routeX.add(calc.getCartesianX(calc.getDrivenDistance(
					speed.get(indexSpeed),timeDelta.get(indexTime)), angle.get(indexAngle))+routeX.get(indexRouteX));
			routeY.add(calc.getCartesianY(calc.getDrivenDistance(
					speed.get(indexSpeed),timeDelta.get(indexTime)), angle.get(indexAngle))+routeY.get(indexRouteY));
			currentAngle.add(angle.get(indexAngle));
		}
	}
	
	/**
	 * Does nothing until every distance list holds at least one reading.
	 */
	public void calculateMapData() {
		if(front.size()>=1 && rear.size()>=1 && left.size()>=1 && right.size()>=1
				&& routeX.size()>=1 && routeY.size()>=1 && currentAngle.size()>=1) {
			int indexFront=front.size()-1;
			int indexRear=rear.size()-1;
			int indexLeft=left.size()-1;
			int indexRight=right.size()-1;
			int indexRouteX=routeX.size()-1;
			int indexRouteY=routeY.size()-1;
			int indexCurrentAngle=currentAngle.size()-1;
			mapX.add(calc.getCartesianX(front.get(indexFront), 
					currentAngle.get(indexCurrentAngle))+routeX.get(indexRouteX));
			mapY.add(calc.getCartesianY(front.get(indexFront), 
					currentAngle.get(indexCurrentAngle))+routeY.get(indexRouteY));
			mapX.add(calc.getCartesianX(rear.get(indexRear), 
					180+currentAngle.get(indexCurrentAngle))+routeX.get(indexRouteX));
			mapY.add(calc.getCartesianY(rear.get(indexRear), 
					180+currentAngle.get(indexCurrentAngle))+routeY.get(indexRouteY));
			// The side readings are projected at heading+290 and heading+70, not ±90, and
			// Calculations wraps sums above 360. For example, heading 100 puts left at 30 and
			// right at 170.
			mapX.add(calc.getCartesianX(left.get(indexLeft), 
					290+currentAngle.get(indexCurrentAngle))+routeX.get(indexRouteX));
			mapY.add(calc.getCartesianY(left.get(indexLeft), 
					290+currentAngle.get(indexCurrentAngle))+routeY.get(indexRouteY));
			mapX.add(calc.getCartesianX(right.get(indexRight), 
					70+currentAngle.get(indexCurrentAngle))+routeX.get(indexRouteX));
			mapY.add(calc.getCartesianY(right.get(indexRight), 
					70+currentAngle.get(indexCurrentAngle))+routeY.get(indexRouteY));
		}
	}
	
}
