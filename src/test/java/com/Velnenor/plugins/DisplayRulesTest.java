package com.Velnenor.plugins;

import static org.junit.Assert.*;

import com.Velnenor.plugins.display.DisplayObjectContainer;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.SeriesSprite;
import com.Velnenor.plugins.display.SpriteNine;
import com.Velnenor.plugins.display.Sprite_m;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.veltatec.kjys.OnPhone;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** Display objects drawn by hand into a batch that notes where each picture goes, its size and shader. */
public class DisplayRulesTest extends OnPhone {
	private final ArrayList<String> drawn = new ArrayList<String>();
	private final ShaderProgram[] shaders = new ShaderProgram[3];

	private class Recorder extends SpriteBatch {
		private void note(float x, float y, float w, float h) {
			int s = Arrays.asList(shaders).indexOf(getShader());
			drawn.add(Math.round(x) + "," + Math.round(y) + " " + Math.round(w) + "x" + Math.round(h) + " "
					+ (s < 0 ? "-" : "ABC".charAt(s)));
		}

		@Override
		public void draw(TextureRegion region, float x, float y, float width, float height) {
			note(x, y, width, height);
		}

		@Override
		public void draw(TextureRegion region, float x, float y, float originX, float originY, float width,
				float height, float scaleX, float scaleY, float rotation) {
			note(x, y, width * scaleX, height * scaleY);
		}

		/** Corners as Sprite and NinePatch give them: x, y, colour, u, v a vertex. */
		@Override
		public void draw(Texture texture, float[] vertices, int offset, int count) {
			Rectangle r = new Rectangle(vertices[offset], vertices[offset + 1], 0, 0);
			for (int i = offset; i < offset + count; i += 5) {
				r.merge(vertices[i], vertices[i + 1]);
			}
			note(r.x, r.y, r.width, r.height);
		}
	}

	/** What the batch was asked to draw, as "x,y wxh shader" each. */
	private String draw(Actor a) {
		drawn.clear();
		Recorder batch = new Recorder();
		a.draw(batch, 1);
		batch.dispose();
		return String.join("; ", drawn);
	}

	private static Sprite_m sprite() {
		return Sprite_m.getSprite_m("A.png");
	}

	@Test
	public void sizesScalesShadersBoundsAndASwapInAClip() {
		// A sprite at another size than its 64x64 picture, a nine-patch, and two glyphs at scale 2.
		Sprite_m s = sprite();
		s.setSize(100, 30);
		assertEquals("0,0 100x30 -", draw(s));
		SpriteNine nine = new SpriteNine("bobj.png");
		nine.setSize(300, 120);
		assertEquals("0,0 300x120 -", draw(nine));
		SeriesSprite glyphs = SeriesSprite.getObj(new ArrayList<String>(Arrays.asList("A.png", "B.png")), 0);
		glyphs.setScale(2);
		assertEquals("0,0 128x128 -; 128,0 128x128 -", draw(glyphs));

		// A container's shader goes on for its children after one with a shader of its own.
		for (int i = 0; i < shaders.length; i++) {
			shaders[i] = SpriteBatch.createDefaultShader();
		}
		DisplayObjectContainer outer = new DisplayObjectContainer(), inner = new DisplayObjectContainer();
		outer.setShader(shaders[0]);
		inner.setShader(shaders[1]);
		inner.addActor(sprite());
		outer.addActor(inner);
		outer.addActor(sprite());
		Sprite_m own = sprite();
		own.setShader(shaders[2]);
		outer.addActor(own);
		outer.addActor(sprite());
		draw(outer);
		String used = "";
		for (String d : drawn) {
			used += d.charAt(d.length() - 1);
		}
		assertEquals("BACA", used);

		// Custom corners, then reset: the bounds are the picture's again.
		s = sprite();
		s.setOrigin(0, 0);
		s.getRectangle();
		s.setVerticesArr(new float[] { 200, 200, 300, 200, 300, 300, 200, 300 });
		assertEquals(200, s.getRectangle().x, 0);
		s.reset();
		assertEquals(new Rectangle(0, 0, 64, 64), s.getRectangle());

		// An empty container's bounds stay where it is, however often it moves.
		DisplayObjectContainer empty = new DisplayObjectContainer();
		empty.setPosition(100, 50);
		empty.setPosition(120, 60);
		assertEquals(new Rectangle(120, 60, 0, 0), empty.getRectangle());

		// A picture swapped into a clip shows at once, in the frame on show; play does not move on.
		MovieClip clip = MovieClipManager.getInstance().getMovieClip("shibai_main", false, null);
		assertEquals(2, clip.getCurrFrame());
		Sprite_m hpGold = sprite();
		clip.swapMcByName("mcHpGold", hpGold);
		assertEquals(2, clip.getCurrFrame());
		assertSame(clip, hpGold.getParent());
	}
}
