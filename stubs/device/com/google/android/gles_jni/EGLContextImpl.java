// Device stand-in: the EGL context that EGL10 makes for EGL_NO_CONTEXT, for tests and the start
// only. There is no GPU here, so it has no GL.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        return null;
    }
}
