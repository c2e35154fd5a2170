package com.dalterex.app.ui.widget.photoviewer;

/**
 * Lets a view decide whether a horizontal move at a given point should be intercepted.
 */
public interface HorizontallyScrollable {

    /**
     * @param x
     *            x
     * @param y
     *            y
     * @return true or false
     */
    boolean interceptMoveLeft(float x, float y);

    /**
     * @param x
     *            x
     * @param y
     *            y
     * @return true or false
     */
    boolean interceptMoveRight(float x, float y);

}
