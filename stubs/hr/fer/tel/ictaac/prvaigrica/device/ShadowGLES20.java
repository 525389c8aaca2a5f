// Stand-in (device): the GPU behind android.opengl.GLES20, as a Robolectric shadow.
package hr.fer.tel.ictaac.prvaigrica.device;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's GPU behind android.opengl.GLES20: it hands out object ids and reports
 * every shader compiled and every program linked. All other GL calls draw nothing.
 */
@Implements(GLES20.class)
public class ShadowGLES20 {

	private static int lastId;

	private static void generate(int n, int[] ids, int offset) {
		for (int i = 0; i < n; i++) {
			ids[offset + i] = ++lastId;
		}
	}

	@Implementation
	protected static void glGenTextures(int n, int[] textures, int offset) {
		generate(n, textures, offset);
	}

	@Implementation
	protected static void glGenBuffers(int n, int[] buffers, int offset) {
		generate(n, buffers, offset);
	}

	@Implementation
	protected static void glGenFramebuffers(int n, int[] framebuffers, int offset) {
		generate(n, framebuffers, offset);
	}

	@Implementation
	protected static int glCreateShader(int type) {
		return ++lastId;
	}

	@Implementation
	protected static int glCreateProgram() {
		return ++lastId;
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
	}

	@Implementation
	protected static String glGetString(int name) {
		return name == GLES20.GL_VERSION ? "OpenGL ES 2.0" : "";
	}
}
