/*
 * Three-choice dialog over a spiral background. The constructor centers an options panel, and
 * buildOptionsTable fills it with three round icon buttons. Their listeners forward to the
 * StageListener's onCancel, onStart or onFinish and then hide the dialog. One background drawable
 * is picked at random for each dialog and shared by all three buttons.
 */
package com.store.ui.dialog;

import com.a.common.GameUiState;
import com.a.common.ScreenSize;
import com.a.a.screens.GameplayScreen.StageListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.game.core.MainGame;

public class ItemPickDialog extends Dialog {

    public ItemPickDialog(MainGame game, final StageListener callback) {
        super("", game.skin);


        setBackground(game.spiralBgImage.getDrawable());

        addListener(new EmptyClickListener(this));

        Table table = new Table();
        table.setFillParent(true);
        table.center();

        table.row();
        table.add(buildOptionsTable(game, callback)).width(ScreenSize.width / 1.2f).height(ScreenSize.height / 3f);

        getContentTable().add(table).expand().fill();
    }

    private Table buildOptionsTable(MainGame game, StageListener callback) {
        Table table = new Table();

        table.setBackground(game.pauseBgImage.getDrawable());

        table.pad(10);
        table.center();

        // Button sizes scale with the screen: on a 1000-pixel-wide screen the outer buttons are
        // 170 pixels square and the centre one is 221.
        float BUTTON_WIDTH = ScreenSize.width * 0.17f;
        float BUTTON_HEIGHT = ScreenSize.height / 4f;

        table.row();

        Table table1 = new Table();

        // Drawn once, so all three buttons show the same circle.
        int randomIndex = GameUiState.random.nextInt(game.circularBgDrawables.size());

        // The order of adding sets the screen position: the retry ("middle") button sits on the
        // left, the play ("left") button sits in the centre at 1.3 times the size, and the exit
        // ("right") button sits on the right.
        table1.add(makeMiddleButton(callback, game, randomIndex)).width(BUTTON_WIDTH).height(BUTTON_WIDTH).pad(game.scaleWidth(15));
        table1.add(makeLeftButton(callback, game, randomIndex)).width(BUTTON_WIDTH * 1.3f).height(BUTTON_WIDTH * 1.3f).pad(game.scaleWidth(15));
        table1.add(makeRightButton(callback, game, randomIndex)).width(BUTTON_WIDTH).height(BUTTON_WIDTH).pad(game.scaleWidth(15));

        table.add(table1).width(Gdx.graphics.getWidth() / 1.3f).height(BUTTON_HEIGHT)
                .padTop(game.scaleHeight(50));
        return table;
    }

    public Button makeLeftButton(final StageListener callback, MainGame game, int randomIndex) {

        Button td = new Button(game.circularBgDrawables.get(randomIndex));

        td.stack(game.playIconImage).expand().fill();

        td.addListener(new LeftChoiceClickListener(this, callback));
        return td;
    }

    public Button makeMiddleButton(final StageListener callback, MainGame game, int randomIndex) {
        Button td = new Button(game.circularBgDrawables.get(randomIndex));

        td.stack(game.retryIconImage).expand().fill();
        td.addListener(new MiddleChoiceClickListener(this, callback));
        return td;
    }

    public Button makeRightButton(final StageListener callback, MainGame game, int randomIndex) {
        Button td = new Button(game.circularBgDrawables.get(randomIndex));

        td.stack(game.exitIconImage).expand().fill();
        td.addListener(new RightChoiceClickListener(this, callback));

        return td;
    }
}
