// Stand-in (device): the device's native EGL context and its GL.
package com.google.android.gles_jni;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's EGL context: its GL answers the version queries as an OpenGL ES 2.0
 * device and draws nothing (the GL20 calls themselves go through android.opengl.GLES20).
 */
public class EGLContextImpl extends EGLContext {

	long mEGLContext;

	public EGLContextImpl(long context) {
		mEGLContext = context;
	}

	@Override
	public GL getGL() {
		return (GL) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					if (method.getName().equals("glGetString")) {
						switch ((Integer) args[0]) {
						case GL10.GL_VERSION:
							return "OpenGL ES 2.0";
						case GL10.GL_EXTENSIONS:
							return "";
						default:
							return "stand-in";
						}
					}
					Class<?> type = method.getReturnType();
					if (type == boolean.class) {
						return false;
					}
					return type.isPrimitive() && type != void.class ? 0 : null;
				});
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof EGLContextImpl && ((EGLContextImpl) o).mEGLContext == mEGLContext;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(mEGLContext);
	}
}
