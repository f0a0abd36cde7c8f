/*
 * Startup splash screen that draws splashBgTexture stretched over the window each frame with ads
 * hidden, and drives two timers in which -1 means idle. show starts elapsedTime. Two seconds
 * later, asset and texture loading begins and fadeTimer starts. After two more seconds, and once
 * loading reports done, it either opens YouTube (the first time, and only when online) or goes to
 * HOME.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.core.MainGame;
import com.a.scene.BaseScreen;
import com.a.scene.ScreenManager.ScreenType;

public class TrailerScreen extends BaseScreen
{
    private Sprite sprite;
    /**
     * -1 is only ever assigned exactly, so the != -1F float comparisons below hold.
     */
    private float elapsedTime = -1f;
    private float fadeTimer = -1f;
    /**
     * The "TrailerOnLauncher" flag in these preferences persists, so the YouTube branch is taken
     * at most once until it is cleared.
     */
    private Preferences preferences = Gdx.app.getPreferences("My Pref");

    public TrailerScreen(MainGame game)
    {
        super(game);
    }

    @Override
    public void show()
    {
        sprite = new Sprite(game.splashBgTexture);
        sprite.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        elapsedTime = 0F;
    }

    @Override
    public void dispose()
    {
    }

    @Override
    public void render(float delta)
    {
        super.render(delta);

        game.setAdsVisible(false);
        game.batch.begin();
        sprite.draw(game.batch);
        game.batch.end();

        if(elapsedTime != -1F)
        {
            elapsedTime += delta;
            if(elapsedTime > 2F)
            {
                elapsedTime = -1F;
                game.loadAllAssets();
                game.loadTextures();
                fadeTimer = 0F;
            }
        }

        if(fadeTimer != -1F)
        {
            fadeTimer += delta;

            // This check repeats every frame while fadeTimer is active. game.assets.update() must
            // return true before either branch runs. Once the preference is written, later frames
            // take the HOME branch, so HOME follows the YouTube call if this screen keeps
            // rendering.
            if(fadeTimer > 2F && game.assets.update())
                if(!preferences.getBoolean("TrailerOnLauncher", false) && game.isOnline())
                {
                    preferences.putBoolean("TrailerOnLauncher", true);
                    preferences.flush();

                    game.openYoutube();
                } else
                {
                    game.screenManager.changeScreen(ScreenType.HOME, null);
                }
        }
    }

    @Override
    public void update2(float f)
    {
    }

    @Override
    public void resize(int width, int height)
    {
    }

    @Override
    public void pause()
    {
    }

    @Override
    public void resume()
    {
    }

    @Override
    public void hide()
    {
    }
}
