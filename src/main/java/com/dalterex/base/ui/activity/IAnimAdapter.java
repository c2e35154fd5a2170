/*
 * Declares four int getters for the enter and exit animations used when opening and when closing.
 */
package com.dalterex.base.ui.activity;

public interface IAnimAdapter {

    int getOpenEnter();
    int getOpenExit();
    int getCloseEnter();
    int getCloseExit();
}
