/*
 * Stand-in for the platform's javax.microedition.khronos.egl.EGLContext (test class path only; not the real EGL).
 * The real class binds to the GPU driver through native code, which a JVM under Robolectric does not have. This one
 * hands out an EGL that reports one display and one configuration, so that libGDX's AndroidApplication.initialize
 * completes. Nothing is drawn: every other EGL call answers false or null.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {

	private static final EGLDisplay DISPLAY = new EGLDisplay() {
	};

	private static final EGLConfig CONFIG = new EGLConfig() {
	};

	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] { EGL10.class }, new InvocationHandler() {
				@Override
				public Object invoke(Object proxy, Method method, Object[] args) {
					switch (method.getName()) {
					case "eglGetDisplay":
						return DISPLAY;
					case "eglInitialize":
					case "eglTerminate":
						return true;
					case "eglChooseConfig":
						EGLConfig[] configs = (EGLConfig[]) args[2];
						if (configs != null && configs.length > 0) {
							configs[0] = CONFIG;
						}
						((int[]) args[4])[0] = 1;
						return true;
					case "eglGetError":
						return EGL10.EGL_SUCCESS;
					default:
						Class<?> type = method.getReturnType();
						return type == boolean.class ? false : type == int.class ? 0 : null;
					}
				}
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
