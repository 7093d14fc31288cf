/*
 * Circle that detects overlap with another one and logs both circles on a hit.
 */
package com.quavolin.roundfire;

public class Oval {
    public float x,y,radius;
    public String name = "";
    public Oval(){

    }

    public Oval(float x,float y,float radius){
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    /**
     * Treats x, y as the top-left of a square of side radius, so each centre is offset by radius/2
     * and touching counts: Oval(0,0,10) and Oval(10,0,10) have centres 10 apart and overlap.
     */
    public boolean overlaps(Oval oval){
        float distance = getDistance(x+radius/2,y+radius/2,oval.x+oval.radius/2,oval.y+oval.radius/2);

        if(distance <= oval.radius/2+radius/2){
            System.out.println("Distance : " + distance);

            System.out.println(name + "   " + x + "   " + y + "   " + radius);
            System.out.println(oval.name + "   " + oval.x + "   " + oval.y + "   " + oval.radius);
            System.out.println("----------------------------------");
            return true;
        }else {
            return false;
        }
    }

    private float getDistance(float x1,float y1,float x2,float y2){
        y2 = y2 - y1;
        x2 = x2 - x1;
        x2 *= x2;
        y2 *= y2;
        return (float)Math.sqrt(x2+y2);
    }
}
