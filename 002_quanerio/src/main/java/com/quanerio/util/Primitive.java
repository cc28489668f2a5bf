package com.quanerio.util;

public final class Primitive
{
    /**
     * Draws a filled arrow with a shaft lineWidth thick and a head arrowDim.width long and
     * arrowDim.height wide. It is built along +x from start and then rotated onto the line.
     */
    public static void thickVectorDraw(java.awt.Graphics g,
                                java.awt.Point start,
                                java.awt.Point end,
                                java.awt.Dimension arrowDim,
                                int lineWidth
                                )
    {
        int deltaX = end.x-start.x;
        int deltaY = end.y-start.y;
        int l = (int)Math.round(Math.sqrt(deltaX*deltaX+deltaY*deltaY));
        // if l==0 I shouldn't draw anything:
        if (l==0) return;
        
        // Half widths by shift, so odd sizes lose a pixel: 7 gives 3.
        int arrowWidth = arrowDim.height>>>1;
        int lineHWidth = lineWidth>>>1;
        java.awt.Point[] pt = new java.awt.Point[6];
        // suppose a line in the positive x direction
        if (l>arrowDim.width)
        {
            // The shaft ends where the head begins, l-arrowDim.width from start. When the head is
            // not shorter than l, every point falls back to start and only the head triangle
            // remains.
            pt[0] = new java.awt.Point(start.x+l-arrowDim.width, start.y+arrowWidth);
            pt[1] = new java.awt.Point(start.x+l-arrowDim.width, start.y+lineHWidth);
            pt[2] = new java.awt.Point(start.x, start.y+lineHWidth);
            pt[3] = new java.awt.Point(start.x, start.y-lineHWidth);
            pt[4] = new java.awt.Point(start.x+l-arrowDim.width, start.y-lineHWidth);
            pt[5] = new java.awt.Point(start.x+l-arrowDim.width, start.y-arrowWidth);
        }
        else
        {
            pt[0] = new java.awt.Point(start.x, start.y+arrowWidth);
            pt[1] = new java.awt.Point(start.x, start.y+lineHWidth);
            pt[2] = new java.awt.Point(start.x, start.y+lineHWidth);
            pt[3] = new java.awt.Point(start.x, start.y-lineHWidth);
            pt[4] = new java.awt.Point(start.x, start.y-lineHWidth);
            pt[5] = new java.awt.Point(start.x, start.y-arrowWidth);
        }
        // then rotate:
        if (deltaX>0)
        {
            // atan alone only covers -PI/2..PI/2. Adding PI below turns leftward lines around:
            // delta (-3,3) gives -PI/4+PI, that is 3*PI/4.
            RotatePoints(start, Math.atan((double)deltaY/(double)deltaX), pt);
        }
        else if (deltaX<0)
        {
            RotatePoints(start, Math.PI+Math.atan((double)deltaY/(double)deltaX), pt);
        }
        // this is the mathematics.
        else
        {
            // With deltaX zero and l nonzero, deltaY is never zero here, so the else means an
            // upward line.
            if (deltaY>0)
            {
                RotatePoints(start, Math.PI/2., pt);
            }
            else
            {
                RotatePoints(start, -Math.PI/2., pt);
            }
        }
        // it doesn't work if two points coincide, and need also to be in the correct order.
        // then draw:
        java.awt.Polygon myArr = new java.awt.Polygon();
        // The order traces the outline: tip, one barb, one shaft side, the back, the other side,
        // the other barb.
        myArr.addPoint(end.x, end.y);
        myArr.addPoint(pt[0].x, pt[0].y);
        myArr.addPoint(pt[1].x, pt[1].y);
        myArr.addPoint(pt[2].x, pt[2].y);
        myArr.addPoint(pt[3].x, pt[3].y);
        myArr.addPoint(pt[4].x, pt[4].y);
        myArr.addPoint(pt[5].x, pt[5].y);
        g.fillPolygon(myArr);
    }
    
    /**
     * Moves the given points in place.
     */
    public static void OffsetPoints(java.awt.Point[] pt, int x, int y)
    {
        for (int i=0; i<pt.length; ++i)
        {
            pt[i].translate(x, y);
        }
    }
    
    /**
     * Only the first n entries are moved, and both arrays need at least n.
     */
    public static void OffsetPoints(int[] XP, int[] YP, int n, int x, int y)
    {
        for (int i=0; i<n; ++i)
        {
            XP[i] += x;
            YP[i] += y;
        }
    }
    
    public static void vectorDraw(java.awt.Graphics g,
                                java.awt.Point start,
                                java.awt.Point end,
                                java.awt.Dimension dim,
                                int offset)
    {
        int deltaX = end.x-start.x;
        int deltaY = end.y-start.y;
        int l = (int)Math.round(Math.sqrt(deltaX*deltaX+deltaY*deltaY));
        // if l==0 I shouldn't draw anything:
        if (l==0) return;
        
        java.awt.Point[] pt = new java.awt.Point[3];
        // suppose a line in the positive x direction
        pt[0] = new java.awt.Point(l-offset+start.x, start.y);
        // pt[0] lies offset pixels back from the tip. With 0<offset<dim.width the outline end,
        // barb, pt[0], barb gives a notched head.
        pt[1] = new java.awt.Point(l-dim.width+start.x, (dim.height>>>1)+start.y);
        pt[2] = new java.awt.Point(l-dim.width+start.x, -(dim.height>>>1)+start.y);
        // then rotate:
        if (deltaX>0)
        {
            RotatePoints(start, Math.atan((double)deltaY/(double)deltaX), pt);
        }
        else if (deltaX<0)
        {
            RotatePoints(start, Math.PI+Math.atan((double)deltaY/(double)deltaX), pt);
        }
        // this is the mathematics.
        else
        {
            if (deltaY>0)
            {
                RotatePoints(start, Math.PI/2., pt);
            }
            else
            {
                RotatePoints(start, -Math.PI/2., pt);
            }
        }
        // it doesn't work if two points coincide, and need also to be in the correct order.
        // then draw:
        java.awt.Polygon myArr = new java.awt.Polygon();
        myArr.addPoint(end.x, end.y);
        myArr.addPoint(pt[1].x, pt[1].y);
        myArr.addPoint(pt[0].x, pt[0].y);
        myArr.addPoint(pt[2].x, pt[2].y);
        g.drawLine(start.x, start.y, end.x, end.y);
        g.fillPolygon(myArr);
    }

    /**
     * Open head: the two barbs are drawn as lines to end, without filling.
     */
    public static void vectorDraw(java.awt.Graphics g,
                                java.awt.Point start,
                                java.awt.Point end,
                                java.awt.Dimension dim)
    {
        int deltaX = end.x-start.x;
        int deltaY = end.y-start.y;
        int l = (int)Math.round(Math.sqrt(deltaX*deltaX+deltaY*deltaY));
        // if l==0 I shouldn't draw anything:
        if (l==0) return;
        
        java.awt.Point[] pt = new java.awt.Point[2];
        // suppose a line in the positive x direction
        pt[0] = new java.awt.Point(l-dim.width+start.x, (dim.height>>>1)+start.y);
        pt[1] = new java.awt.Point(l-dim.width+start.x, -(dim.height>>>1)+start.y);
        // then rotate:
        if (deltaX>0)
        {
            RotatePoints(start, Math.atan((double)deltaY/(double)deltaX), pt);
        }
        else if (deltaX<0)
        {
            RotatePoints(start, Math.PI+Math.atan((double)deltaY/(double)deltaX), pt);
        }
        // this is the mathematics.
        else
        {
            if (deltaY>0)
            {
                RotatePoints(start, Math.PI/2., pt);
            }
            else
            {
                RotatePoints(start, -Math.PI/2., pt);
            }
        }
        // it doesn't work if two points coincide, and need also to be in the correct order.
        // then draw:
        g.drawLine(start.x, start.y, end.x, end.y);
        g.drawLine(pt[0].x, pt[0].y, end.x, end.y);
        g.drawLine(pt[1].x, pt[1].y, end.x, end.y);
    }
    
    /**
     * Rotates the points about center by angle radians.
     */
    public static void RotatePoints(java.awt.Point center, double angle, java.awt.Point[] points)
    {
        // is important that everything is in cartesian coordinates:
        java.awt.Point temp = new java.awt.Point(0, 0);
        // Rotates in place with rounding to whole pixels. With y growing downward, a positive
        // angle turns clockwise on screen. temp keeps x from being overwritten before y uses it.
        double sinAng = java.lang.Math.sin(angle);
        double cosAng = java.lang.Math.cos(angle);
        
        int i = 0;
        for (i=0; i<points.length; ++i)
        {
            // translate in order to center in system origin:
            points[i].translate(-center.x, -center.y);
            // apply formuless to x,y:
            temp.x = (int)Math.round(cosAng*points[i].x-sinAng*points[i].y);
            temp.y = (int)Math.round(sinAng*points[i].x+cosAng*points[i].y);
            points[i].x = temp.x;
            points[i].y = temp.y;
            // viceversa
            points[i].translate(center.x, center.y);
        }
    }
    
    // really dangerous method
    public static void RotatePoints(int x0, int y0, double angle, int[] XP, int[] YP, int n)
    {
        // is important that everything is in cartesian coordinates:
        double sinAng = java.lang.Math.sin(angle);
        double cosAng = java.lang.Math.cos(angle);
        
        int i = 0;
        // xt and yt both use the translated values before either array entry is overwritten. Only
        // the first n entries are touched.
        for (i=0; i<n; ++i)
        {
            // translate in order to center in system origin:
            XP[i] -= x0;
            YP[i] -= y0;
            // apply formuless to x,y:
            int xt = (int)Math.round(cosAng*XP[i]-sinAng*YP[i]);
            int yt = (int)Math.round(sinAng*XP[i]+cosAng*YP[i]);
            // viceversa
            XP[i] = x0+xt;
            YP[i] = y0+yt;
        }
    }
}
