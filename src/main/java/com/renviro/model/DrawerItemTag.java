/*
 * Holds the activity class a drawer item starts and the title passed to it; both are fixed when
 * the tag is created.
 */
package com.renviro.model;

/**
 * Tag of a drawer item: the screen it opens and the title passed to it.
 */
public class DrawerItemTag {
    public final Class<?> activityClass;
    public final String title;

    public DrawerItemTag(Class<?> activityClass, String title) {
        this.activityClass = activityClass;
        this.title = title;
    }
}
