/*
 * Stand-in for the platform's com.google.android.gles_jni.GLImpl (test class path only; not the real GL binding).
 * The real class loads the GPU driver's native code when it is first touched, which a JVM under Robolectric does not
 * have. EGL10.EGL_NO_CONTEXT builds one, so libGDX's AndroidApplication.initialize needs it to load; it does nothing.
 */
package com.google.android.gles_jni;

public class GLImpl {
}
