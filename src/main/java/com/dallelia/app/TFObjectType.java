/*
 * Integer category codes 0 through 4 for game objects, held as static fields.
 */
package com.dallelia.app;

public class TFObjectType {
    public static int NONE  = 0;
    public static int PLAYER  = 1;
    public static int ENEMY = 2;
    public static int OBJECT = 3;
    public static int GAME_EFFECT = 4;
    
}
