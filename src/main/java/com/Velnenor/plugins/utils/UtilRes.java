package com.Velnenor.plugins.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import org.w3c.dom.Document;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * 资源读取工具; every path is an internal (asset) path.
 */
public class UtilRes {
	/**
	 * Colour-offset shader (uniforms f_redOffset, f_greenOffset, f_blueOffset); only clips with
	 * colour offsets use it.
	 */
	public static ShaderProgram shaderLight;

	/**
	 * The asset's bytes as they are stored.
	 */
	public static byte[] decode(byte[] data) {
		return data;
	}

	public static FileHandle getFileHandle(String path) {
		return Gdx.files.internal(path);
	}

	public static byte[] loadByteFile(String path) {
		return getFileHandle(path).readBytes();
	}

	/**
	 * Null when there is no such file.
	 */
	public static JsonValue loadJsonByteFile(String path) {
		FileHandle fh = getFileHandle(path);
		if (!fh.exists()) {
			return null;
		}
		return parseJson(new String(decode(fh.readBytes()), java.nio.charset.StandardCharsets.UTF_8));
	}

	public static JsonValue loadJsonFile(String path) {
		return new JsonReader().parse(getFileHandle(path));
	}

	public static JsonValue parseJson(String text) {
		return new JsonReader().parse(text);
	}

	/**
	 * Null when the file is missing or no XML.
	 */
	public static Document loadXmlFile(String path) {
		try {
			InputStream in = getFileHandle(path).read();
			try {
				return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
