/*
 * Tap handler for one clue word offered during line-form selection, addressed by index into
 * ClueManager's parallel lists lineFormNames, lineFormValues and lineFormIndices and into
 * game.lineFormPaid. The first tap while lineFormActive is set closes the popup, stops the given
 * timer, restores the plain style on every listed button and reveals the tapped word. Coins are
 * charged unless that word was paid for before. LineFormTimeoutTask clears the same flag, so taps
 * after the timeout do nothing.
 */
package com.a.a.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.a.scene.ActionTimer;
import com.a.common.GameUiState;
import com.game.core.model.ClueItem;

class LineFormSelectListener extends ClickListener
{
    final ClueManager screen;
    /**
     * index selects the entry in the parallel lists; lineFormIndices.get(index) then gives the
     * slot in GameUiState.buttons and GameUiState.selectedItems.
     */
    final int index;
    final ActionTimer task;
    /**
     * style and scaleX/scaleY are written back onto every listed button label once a selection is
     * made.
     */
    final Label.LabelStyle style;
    final float scaleX;
    final float scaleY;

    LineFormSelectListener(ClueManager screen, int index, ActionTimer task, Label.LabelStyle style, float scaleX, float scaleY)
    {
        this.screen = screen;
        this.index = index;
        this.task = task;
        this.style = style;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    @Override
    public void clicked(InputEvent event, float x, float y)
    {
        Gdx.app.log("LineFormSelection", "button is clicked and line form selection is " + screen.lineFormActive);
        // Only the first click acts; clearing lineFormActive first makes later clicks and the
        // timeout task do nothing.
        if(screen.lineFormActive)
        {
            screen.lineFormActive = false;
            Gdx.app.log("LineFormSelection", "line form word sel is set to false");
            // clueItem is set before the coin check, so it changes even when spending fails and
            // nothing is revealed.
            screen.clueItem = (ClueItem) GameUiState.selectedItems.get(screen.lineFormIndices.get(index));
            System.out.println("Items at pos +i+ is :NAme = " + screen.lineFormNames.get(index) + " com.sample.gameconstants.Variables.nameTextButton[namePos].isChecked() " + GameUiState.buttons[screen.lineFormIndices.get(index)].isChecked());
            if(screen.popupDialog != null)
            {
                screen.popupDialog.hide();
                screen.popupDialog.cancel();
                screen.popupDialog.remove();
                screen.popupDialog = null;
            }
            task.pause();
            task.cancel();
            // Entries whose name is the text "null", in any letter case, are skipped; every other
            // listed button gets its style and scale back.
            for(int i = 0; i < screen.lineFormNames.size(); i++)
                if(!screen.lineFormNames.get(i).equalsIgnoreCase("null"))
                {
                    Gdx.app.log("LineFormSelection", " Variables.nameTextButton[lineFormNamePos.get(i)].isChecked() " + GameUiState.buttons[screen.lineFormIndices.get(i)].isChecked());
                    GameUiState.buttons[screen.lineFormIndices.get(i)].getLabel().setStyle(style);
                    GameUiState.buttons[screen.lineFormIndices.get(i)].getLabel().setFontScale(scaleX, scaleY);
                }

            System.out.println("Items selected at  " + index + " is :NAme = " + screen.lineFormNames.get(index) + " orientaton = " + screen.lineFormValues.get(index) + " position = " + screen.lineFormIndices.get(index));
            // lineFormPaid at index true means coins were already paid for this word, so it is
            // revealed free.
            if(!screen.game.lineFormPaid.get(index).booleanValue())
            {
                // spendDracoins gets the current wallet balance and a cost of 2, and its result
                // alone picks the branch. On false only a log line follows: the word stays hidden,
                // lineFormPaid stays false, and a later selection of this word is charged again.
                Boolean canBuyHints = Boolean.valueOf(screen.game.spendDracoins(screen.game.gameData.getWallet().getBalance(), 2));
                if(!canBuyHints.booleanValue())
                {
                    Gdx.app.log("line form", "dracoins has been elapsed");
                } else
                {
                    Gdx.app.log("line form", "dracoins deducted for position " + index);
                    // Marking the entry paid before revealWord means selecting this index again
                    // reveals the word without spending.
                    screen.game.lineFormPaid.set(index, Boolean.valueOf(true));
                    screen.game.boosterIconIndex = 2;
                    screen.game.flyBoosterCoin = true;
                    Gdx.app.log("LineFormSelection", " Variables.nameTextButton[lineFormNamePos.get(index)].isChecked() " + GameUiState.buttons[screen.lineFormIndices.get(index)].isChecked());
                    // In both branches the button is unchecked before revealWord receives the word
                    // name and its lineFormValues entry.
                    GameUiState.buttons[screen.lineFormIndices.get(index)].setChecked(false);
                    screen.revealWord((String)screen.lineFormNames.get(index), (String)screen.lineFormValues.get(index));
                }
            } else
            {
                Gdx.app.log("LineFormSelection", " Variables.nameTextButton[lineFormNamePos.get(index)].isChecked() " + GameUiState.buttons[screen.lineFormIndices.get(index)].isChecked());
                GameUiState.buttons[screen.lineFormIndices.get(index)].setChecked(false);
                screen.revealWord((String)screen.lineFormNames.get(index), (String)screen.lineFormValues.get(index));
            }
            // The pause is lifted whether the word was revealed or the coins ran short.
            GameUiState.paused = false;
            Gdx.app.log("Disable hint", "disable hint is set to false");
        }
    }
}
