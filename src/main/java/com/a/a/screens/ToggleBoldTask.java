package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.a.scene.ActionTimer;
import com.a.common.GameUiState;

/**
 * Each run flips boldActive and swaps every listed label between boldStyle at font scale 0.4 and
 * normalStyle at the given scale.
 */
class ToggleBoldTask extends ActionTimer.RepeatingTask
{
    final ClueManager screen;
    final Label.LabelStyle boldStyle;
    final Label.LabelStyle normalStyle;
    final float boldScaleX;
    final float boldScaleY;

    ToggleBoldTask(ClueManager screen, Label.LabelStyle boldStyle, Label.LabelStyle normalStyle, float scaleX, float scaleY)
    {
        this.screen = screen;
        this.boldStyle = boldStyle;
        this.normalStyle = normalStyle;
        boldScaleX = scaleX;
        boldScaleY = scaleY;
    }

    @Override
    public void run()
    {
        // boldActive true means labels are normal now and this run makes them bold.
        if(screen.boldActive)
        {
            Gdx.app.log("LineFormSelection", "bold");
            screen.boldActive = false;
            for(int i = 0; i < screen.words.size(); i++)
                if(!screen.words.get(i).equalsIgnoreCase("null"))
                {
                    GameUiState.buttons[screen.positions.get(i)].getLabel().setStyle(
                            boldStyle);
                    GameUiState.buttons[screen.positions.get(i)].getLabel().setFontScale(screen.game.scaleFont(
                            0.4F));
                }

        } else
        {
            Gdx.app.log("LineFormSelection", "original");
            screen.boldActive = true;
            for(int i = 0; i < screen.words.size(); i++)
                if(!screen.words.get(i).equalsIgnoreCase("null"))
                {
                    GameUiState.buttons[screen.positions.get(i)].getLabel().setStyle(
                            normalStyle);
                    GameUiState.buttons[screen.positions.get(i)].getLabel().setFontScale(boldScaleX,
                            boldScaleY);
                }
        }
    }
}
