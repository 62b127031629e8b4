/*
 * Draw priority constants for layers; UI_LAYER and ERROR_WINDOW share 20000, MINI_MESSAGE is 10
 * above them.
 */
package com.dallelia.app;

public class TFObjectDrawPriority {
    public final static int TROPHY_LAYER   = 1000*1000;
    public final static int MENUBAR		   = 500;
    public final static int UI_LAYER       = 20*1000;
    public final static int ERROR_WINDOW   = 20*1000;
    public final static int MINI_MESSAGE   = 20*1000 + 10;

}
