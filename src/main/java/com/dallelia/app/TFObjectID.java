/*
 * Fixed IDs for looking up single game objects through GameObjectManager, as TFGlobal does for
 * NEXT_DAY and MINI_MESSAGE. Each value is distinct; UIWINDOW_BASE and UIBUTTON_BASE lie 100
 * apart.
 */
package com.dallelia.app;

public class TFObjectID {
    public final static int VIRTUALCONTROLLER			= 10*1000;
    public final static int NEXT_DAY					= 200;
    public final static int MINI_MESSAGE				= 300;
    public final static int PLAYER					    = 400;
    public final static int MENU					    = 450;
    public final static int MONEY					    = 500;
    public final static int WEATHER						= 600;
    public final static int DEMAND						= 700;
    public final static int UIWINDOW_BASE				= 1000;
    public final static int UIBUTTON_BASE				= 1100;
    public final static int MINIMESSAGELOG				= 9000;
    
}
