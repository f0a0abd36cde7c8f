/*
 * Builds an untitled dialog of five round share buttons over a background image whose file name
 * comes from the game's level key map. The constructor loads that texture synchronously into a
 * private AssetManager and sets it as the dialog background. It then creates the buttons, lays
 * them out in one row and animates the row in. Each button's listener calls game.showAd with its
 * own index from 0 to 4, and remove() disposes the manager.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.a.common.GameUiState;
import com.a.common.ScreenSize;
import com.game.core.MainGame;
import com.game.core.data.AppConfig;

public class SocialShareDialog extends Dialog {
    private Button secondShareButton;
    private Button firstShareButton;
    private Button thirdShareButton;
    private Button fourthShareButton;
    private Button fifthShareButton;
    private AssetManager assets;
    /**
     * Package-private so the share button listeners can reach game.showAd through their panel
     * reference.
     */
    MainGame game;
    private Table buttonTable;


    public SocialShareDialog(MainGame game) {

        super("", game.skin);
        this.game = game;

        // Created per dialog, so disposing it in remove() frees the background texture loaded
        // through it.
        assets = new AssetManager();

        loadAssets();

        // the configuration is requested before the key map is read
        AppConfig.getInstance();
        AppConfig.getInstance();
        String file2 = (String) game.levelKeys.get("connectwithusbg");
        // This works only because loadAssets() already called finishLoading(); get() on a path
        // that has not finished loading fails.
        Texture socialShareImage = assets.get("Standard_component/SOCIAL SHARE/" + file2, Texture.class);
        Image backgroundImage = new Image(socialShareImage);
        setBackground(backgroundImage.getDrawable());

        createShareButtons();
        buttonTable = new Table();
        buttonTable.setBounds(0, 0, ScreenSize.width, ScreenSize.height / 6);
        buttonTable.setFillParent(true);
        buttonTable.center();

        // Cells go in the order first, second, fifth, third, fourth, so on-screen position doesn't
        // follow the field numbers. Each cell is a square one sixth of the screen width, padded 15
        // on every side. With a width of 1080, that is five 180×180 buttons taking
        // 5×(180+30)=1050.
        buttonTable.add(firstShareButton).width(ScreenSize.width / 6f).height(ScreenSize.width / 6f).pad(15);
        buttonTable.add(secondShareButton).width(ScreenSize.width / 6f).height(ScreenSize.width / 6f).pad(15);
        buttonTable.add(fifthShareButton).width(ScreenSize.width / 6f).height(ScreenSize.width / 6f).pad(15);
        buttonTable.add(thirdShareButton).width(ScreenSize.width / 6f).height(ScreenSize.width / 6f).pad(15);
        buttonTable.add(fourthShareButton).width(ScreenSize.width / 6f).height(ScreenSize.width / 6f).pad(15);

        buttonTable.row();


        // alpha(0f) and alpha(1f) without a duration apply at once. The row drops to minus half
        // the screen height in 0.1 s, fades in while rising to y=180 over 1 s, then settles at y=0
        // in 0.4 s, 1.5 s in all.
        buttonTable.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0f), Actions.moveTo(0, -ScreenSize.height / 2f, .1f)),Actions.parallel(Actions.alpha(1f), Actions.moveTo(0, 180, 1f)), Actions.moveTo(0, 0, .4f)));

        getContentTable().add(buttonTable).expand().fill();
    }


    private void createShareButtons() {

        // One random index is drawn and shared, so all five buttons get the same background
        // drawable. An empty circularBgDrawables list makes nextInt throw.
        int randomInt = GameUiState.random.nextInt(game.circularBgDrawables.size());
        firstShareButton = new Button((Drawable) game.circularBgDrawables.get(randomInt));
        firstShareButton.stack(game.facebookIconImage);

        firstShareButton.addListener(new ShareButtonOneListener(this));


        secondShareButton = new Button((Drawable) game.circularBgDrawables.get(randomInt));
        secondShareButton.stack(game.twitterIconImage);

        secondShareButton.addListener(new ShareButtonTwoListener(this));

        thirdShareButton = new Button((Drawable) game.circularBgDrawables.get(randomInt));
        thirdShareButton.stack(game.rateIconImage);

        thirdShareButton.addListener(new ShareButtonThreeListener(this));

        fourthShareButton = new Button((Drawable) game.circularBgDrawables.get(randomInt));
        fourthShareButton.stack(game.pinterestIconImage);

        fourthShareButton.addListener(new ShareButtonFourListener(this));

        fifthShareButton = new Button((Drawable) game.circularBgDrawables.get(randomInt));
        fifthShareButton.stack(game.instagramIconImage);

        fifthShareButton.addListener(new ShareButtonFiveListener(this));

    }

    /**
     * The dialog's own asset manager, with its background texture, goes when the dialog is
     * removed; each opening builds a new dialog.
     */
    @Override
    public boolean remove() {
        assets.dispose();
        return super.remove();
    }

    private void loadAssets() {
        AppConfig.getInstance();
        AppConfig.getInstance();
        // Must build exactly the path the constructor later passes to assets.get, or that lookup
        // fails.
        String file2 = (String) game.levelKeys.get("connectwithusbg");
        assets.load("Standard_component/SOCIAL SHARE/" + file2, Texture.class);
        // Blocks until the texture is loaded, so the constructor can use it on the next lines.
        assets.finishLoading();
    }

}
