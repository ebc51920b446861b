/*
 * Distance and velocity are inverse functions that share physicalCoeff and the scroll friction. A
 * velocity turned into a distance and back comes out close to where it started, apart from int
 * truncation.
 */
package app.home.cache;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.ViewConfiguration;

/**
 * Converts between a fling velocity and the distance it travels, with the same spline
 * deceleration that Android's OverScroller uses, so a fling can be handed from one scrolling
 * view to another (see HomeNestedScrollLayout).
 */
public class FlingHelper {
    /**
     * About 2.358, so distance grows as velocity to the power 2.358/1.358, about 1.74; doubling
     * the velocity gives about 3.3 times the distance.
     */
    private static final float DECELERATION_RATE = (float) (Math.log(0.78) / Math.log(0.9));
    private static final float INFLEXION = 0.35f;

    private final float flingFriction = ViewConfiguration.getScrollFriction();
    private final float physicalCoeff;

    public FlingHelper(Context context) {
        float ppi = context.getResources().getDisplayMetrics().density * 160.0f;
        // Gravity in inches per second squared, multiplied by pixels per inch; at density 2 the
        // ppi is 320.
        physicalCoeff = SensorManager.GRAVITY_EARTH * 39.37f * ppi * 0.84f;
    }

    private double getSplineDeceleration(int velocity) {
        // A velocity of 0 gives log(0), which is negative infinity, and so a distance of 0. The
        // sign of the velocity is dropped.
        return Math.log(INFLEXION * Math.abs(velocity) / (flingFriction * physicalCoeff));
    }

    /** Distance in pixels that a fling with this velocity covers before it stops. */
    public double getSplineFlingDistance(int velocity) {
        double l = getSplineDeceleration(velocity);
        double decelMinusOne = DECELERATION_RATE - 1.0;
        return flingFriction * physicalCoeff * Math.exp(DECELERATION_RATE / decelMinusOne * l);
    }

    /** Velocity a fling needs to cover this distance in pixels. */
    public int getVelocityByDistance(double distance) {
        double decelMinusOne = DECELERATION_RATE - 1.0;
        // Solves the distance formula for velocity with the inverse power (D-1)/D, about 0.58.
        double l = Math.log(distance / (flingFriction * physicalCoeff)) * decelMinusOne / DECELERATION_RATE;
        return Math.abs((int) (Math.exp(l) * flingFriction * physicalCoeff / INFLEXION));
    }
}
