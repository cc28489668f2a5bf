package com.quanerio.util;

public class MMath
{
	public static final double Deg2Rad(double angle)
	{
		// a well known operation
		return angle*(Math.PI/180.0);
	}
	
	public static final double Rad2Deg(double angle)
	{
		// the inverse of the upper.
		return angle*(180.0/Math.PI);
	}
	
	public static final double angularVelocity(double linVel, double radius)
	{
		// don't do the check; the sign of the velocity is ignored.
		return Math.abs(linVel)/radius;
	}
	
	/**
	 * A negative n_dec counts as positive. round(3.14159, 2) gives 314.159, rounded to 314, then
	 * 3.14.
	 */
	public static final double round(double input, int n_dec)
	{
		n_dec = Math.abs(n_dec);
		int j = 0, decimal=1;
		while (j<n_dec)
		{
			++j;
			decimal*=10;
		}
		return (double)Math.round(input*decimal)/(double)decimal;
	}
	
    public static final boolean isZero(double param)
    {
        return isZero(param, 0.0001);
    }
    
    public static final boolean isZero(double param, double epsilon)
    {
        // The interval is open, so a value of exactly plus or minus epsilon is not zero.
        if ((param>-epsilon)&&(param<epsilon))
        {
            return true;
        }
        return false;
    }
}
