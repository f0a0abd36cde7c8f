package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.a.scene.ActionTimer;
import com.a.common.GameUiState;

class LineFormTimeoutTask extends ActionTimer.RepeatingTask
{
    final ClueManager screen;

    LineFormTimeoutTask(ClueManager screen)
    {
        this.screen = screen;
    }

    @Override
    public void run()
    {
        // Does nothing unless lineFormActive is set; then it clears it and the global pause, so
        // a later click is ignored by LineFormSelectListener.
        if(screen.lineFormActive)
        {
            screen.lineFormActive = false;
            Gdx.app.log("LineFormSelection", "AFter timer elapse line form word sel is set to false");
            GameUiState.paused = false;
            Gdx.app.log("Disable hints", "AFter timer elapse disable hint is set to false");
            for(int i = 0; i < screen.lineFormNames.size(); i++)
            {
                System.out.println("After time elapse: Items at pos +i+ is :NAme = " + (String)screen.lineFormNames.get(i) + " com.sample.gameconstants.Variables.nameTextButton[namePos].isChecked() " + GameUiState.buttons[i].isChecked());
            }
        }
    }
}
