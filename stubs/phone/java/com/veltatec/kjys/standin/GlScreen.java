package com.veltatec.kjys.standin;

import static org.lwjgl.glfw.GLFW.*;

import com.badlogic.gdx.graphics.GL20;

import org.lwjgl.glfw.GLFWErrorCallback;
import org.lwjgl.opengl.GL;
import org.lwjgl.system.MemoryUtil;

import java.lang.reflect.Constructor;

/**
 * Stands in for the phone's screen and GPU: a hidden GLFW window (needs an X display: run under
 * `xvfb-run -a`, Mesa renders) whose GL context is made current on the calling thread, and libGDX's
 * desktop GL20 (Lwjgl3GL20, package-private: made by reflection).
 */
public final class GlScreen {
	public final int width, height;
	public final GL20 gl20;
	private long window;

	public GlScreen(int width, int height) {
		this.width = width;
		this.height = height;
		GLFWErrorCallback.createPrint(System.err).set();
		if (!glfwInit()) throw new IllegalStateException("glfwInit failed: no X display? run under xvfb-run -a");
		glfwDefaultWindowHints();
		glfwWindowHint(GLFW_VISIBLE, GLFW_FALSE);
		window = glfwCreateWindow(width, height, "phone", MemoryUtil.NULL, MemoryUtil.NULL);
		if (window == MemoryUtil.NULL) throw new IllegalStateException("glfwCreateWindow failed");
		glfwMakeContextCurrent(window);
		GL.createCapabilities();
		try {
			Constructor<?> c = Class.forName("com.badlogic.gdx.backends.lwjgl3.Lwjgl3GL20").getDeclaredConstructor();
			c.setAccessible(true);
			gl20 = (GL20) c.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public void close() {
		if (window == MemoryUtil.NULL) return;
		glfwMakeContextCurrent(MemoryUtil.NULL);
		GL.setCapabilities(null);
		glfwDestroyWindow(window);
		window = MemoryUtil.NULL;
	}
}
