/*
 * Stand-in for the device's OpenGL ES driver, which Robolectric lacks: a GL10 that is also GL11
 * and GL11Ext. It draws nothing; glGenTextures hands out distinct texture names.
 */
package host;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public final class GLStandIn {

    private GLStandIn() {
    }

    public static GL10 create() {
        AtomicInteger names = new AtomicInteger();
        return (GL10) Proxy.newProxyInstance(GLStandIn.class.getClassLoader(),
                new Class<?>[] { GL10.class, GL11.class, GL11Ext.class },
                (proxy, method, args) -> {
                    if (method.getName().equals("glGenTextures") && args[1] instanceof int[]) {
                        int[] textures = (int[]) args[1];
                        for (int i = 0; i < (Integer) args[0]; ++i) {
                            textures[(Integer) args[2] + i] = names.incrementAndGet();
                        }
                    }
                    Class<?> type = method.getReturnType();
                    // Every boolean query answers false and every int or float query answers 0,
                    // unlike a real OpenGL ES driver, which reports actual state.
                    if (type == boolean.class) {
                        return false;
                    }
                    if (type == int.class) {
                        return 0;
                    }
                    if (type == float.class) {
                        return 0f;
                    }
                    return null;
                });
    }
}
