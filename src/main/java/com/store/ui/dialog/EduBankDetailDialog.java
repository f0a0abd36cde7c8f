/*
 * Full-screen dialog showing one entry from EduBankDatabase. The constructor lays out a close-icon
 * row above a white page, and buildDetailPane fills that page with the entry's picture, its title
 * and one colored block per detail segment, all inside a scroll pane. The mode given at
 * construction decides whether the entry comes from the primary or the secondary list and which
 * image folder is read, so it must be set before buildDetailPane runs. makeInfoRow turns each
 * segment into a title and body pair, and remove frees the picture texture that the pane loaded.
 */
package com.store.ui.dialog;

import com.game.core.data.EduBankDatabase;
import com.game.core.model.ClueItem;
import com.a.common.ScreenSize;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.game.core.MainGame;

public class EduBankDetailDialog extends Dialog {

    Table pageTable;
    MainGame game;
    BitmapFont mediumFont;
    LabelStyle titleStyle, bodyStyle;
    /**
     * 1 reads the primary list; any other value reads the secondary list and, when checkPurchases
     * is false, the game_images_2 folder.
     */
    private int mode;
    /** The item's own picture, loaded for this dialog and freed when it is removed. */
    private Texture picture;

    public EduBankDetailDialog(MainGame game, int index, int _mode) {
        super("", game.skin);
        this.game = game;

        game.openLink("Edubank Detail Page");

        // Stored before any page is built, because buildDetailPane reads mode to pick the list and
        // the image folder.
        mode = _mode;

        mediumFont = game.skin.get("medium", BitmapFont.class);

        bodyStyle = new LabelStyle(mediumFont, Color.BLACK);
        titleStyle = new LabelStyle(game.skin.get("boldShadow-font", BitmapFont.class), Color.BLACK);


        setBackground(game.darkOverlayDrawable);

        Table table = new Table();
        table.setFillParent(true);
        table.center();

        Table table1 = new Table();
        table1.right();
        table1.bottom();

        // The close icon is a square h/13 wide, pushed to the bottom-right of a full-width strip
        // h/12 tall; a 1040-pixel-high screen gives an 80-pixel icon in a strip about 87 pixels
        // tall.
        table1.add(makeImageButton()).width(ScreenSize.height / 13).height(ScreenSize.height / 13);

        table.add(table1).width(ScreenSize.width).height(ScreenSize.height / 12);

        table.row();

        // wrapPage receives h/1.1 as the height from which buildDetailPane scales its scroll pane.
        table.add(wrapPage(ScreenSize.height / 1.1f, index)).width(ScreenSize.width / 1.2f).height(ScreenSize.height / 1.4f);

        getContentTable().add(table).expand().fill();

    }

    private Table wrapPage(float parentHeight, int select) {

        Table wrapTable = new Table();

        Table innerTable = buildDetailPane(parentHeight, select);
        // Stacking the pane lets it fill the wrapper's cell completely.
        wrapTable.stack(innerTable).expand().fill();

        return wrapTable;
    }

    // create Detail Page
    private Table buildDetailPane(float parentHeight, int select) {

        ClueItem clue = null;

        // The index is looked up in the primary list when mode is 1, otherwise in the secondary
        // list.
        if (mode == 1)
            clue = EduBankDatabase.getInstance().getPrimaryItem(select);
        else
            clue = EduBankDatabase.getInstance().getSecondaryItem(select);

        // Details are split on a literal '|', escaped because split takes a regex; "A=1|B=2|C"
        // yields three segments, and each becomes one block below.
        String[] detailBody = clue.getDetails().split("\\|");

        pageTable = new Table();
        pageTable.pad(10);

        pageTable.setBackground(game.whiteDrawable);

        float WIDTH = ScreenSize.width / 1.25f;
        // With parentHeight = h/1.1 the pane ends up h/1.375 tall; a 1100-pixel screen gives
        // parentHeight 1000 and HEIGHT 800.
        float HEIGHT = parentHeight / 1.25f;

        pageTable.row();

        Table objectTable = new Table();
        objectTable.top();

        Table table1 = new Table();
        table1.top();

        // The picture is shown only when the image string contains ".jpg"; otherwise the header
        // row starts with the title.
        if (clue.getImage().contains(".jpg")) {

            Image img = null;
            try {

                // The game_images_2 folder is used only when checkPurchases is false and mode is
                // not 1; every other case reads game_images. The file name is whatever
                // valueAfterEquals returns for the image string.
                if (!game.checkPurchases()) {
                    if (mode == 1) {
                        // Assigning to picture keeps the texture reachable so remove can dispose
                        // it.
                        img = new Image(picture = new Texture(Gdx.files.absolute(
                                Gdx.files.getExternalStoragePath() +
                                        "/Android/data/" + game.languageCode + "/files/game_images/" +
                                        game.valueAfterEquals(clue.getImage()))));
                    } else {
                        img = new Image(picture = new Texture(Gdx.files.absolute(
                                Gdx.files.getExternalStoragePath() +
                                        "/Android/data/" + game.languageCode + "/files/game_images_2/" +
                                        game.valueAfterEquals(clue.getImage()))));
                    }
                } else {

                    img = new Image(picture = new Texture(Gdx.files.absolute(
                            Gdx.files.getExternalStoragePath() +
                                    "/Android/data/" + game.languageCode + "/files/game_images/" +
                                    game.valueAfterEquals(clue.getImage()))));
                }

            } catch (Exception e) {
                // A load failure is only printed; the dialog is still built, with img left null.
                e.printStackTrace();
            }
            table1.add(img).width(Gdx.graphics.getWidth() / 4.3f).height(Gdx.graphics.getHeight() / 8f)
                    .padTop(15).align(Align.left);
        }

        // BITMAP FONT LOADED FOR LABELS
        BitmapFont arImageName = game.skin.get("arialBlackBold", BitmapFont.class);

        // LABEL STYLE FOR BITMAP FONT
        LabelStyle ar = new LabelStyle(arImageName, Color.BLACK);

        // INITIALIZE THE LABEL
        Label labelImageName = new Label("" + clue.getTitle().toUpperCase().replaceAll("=", ": "), ar);
        // The title has been upper-cased with every '=' turned into ": ", so "owl=bird" shows as
        // "OWL: BIRD".
        labelImageName.setAlignment(Align.center);
        labelImageName.setWrap(true);

        // IF LENGTH OF THE NAME IS AT MOST 35
        if (labelImageName.getText().toString().length() <= 35) {

            // Titles of up to 35 characters, counted after that replacement, get the larger 0.55
            // scale and a header row h/7 high; longer ones drop to 0.52 with a taller h/5.2 row so
            // that the wrapped lines fit.
            Gdx.app.log("EduBankDetailDialog", " if length of the name is smaller then pr equal to 35 and length is " + labelImageName.getText().toString().length());

            labelImageName.setFontScale(game.scaleFont(0.55f));
            table1.add(labelImageName).width(Gdx.graphics.getWidth() / 2f).height(Gdx.graphics.getHeight() / 7.2f)
                    .padTop(game.scaleHeight(10)).padLeft(25);

            objectTable.add(table1).width(Gdx.graphics.getWidth() / 1.25f).height(Gdx.graphics.getHeight() / 7f);
        } else {

            Gdx.app.log("EduBankDetailDialog", " if length of the name is smaller then pr greater than 35 and length is " + labelImageName.getText().toString().length());

            labelImageName.setFontScale(game.scaleFont(0.52f));

            table1.add(labelImageName).width(Gdx.graphics.getWidth() / 2f).height(Gdx.graphics.getHeight() / 5.27f)
                    .padTop(game.scaleHeight(10)).padLeft(25);

            objectTable.add(table1).width(Gdx.graphics.getWidth() / 1.25f).height(Gdx.graphics.getHeight() / 5.2f);
        }
        objectTable.row();

        // LOOP TO ADD ALL THE DATA FOR A PERTICULAR OBJECT
        for (int i = 0; i < detailBody.length; i = i + 1) {

            // A 10-pixel empty row goes before every block, including the first one.
            objectTable.add().width(Gdx.graphics.getWidth() / 1.25f).height(10);
            objectTable.row();

            // Blocks alternate coral for even indexes and cream for odd ones, so "A|B|C" gives
            // coral, cream, coral; "~~" inside a segment becomes a line break.
            if (i % 2 == 0) {

                Table table = new Table();
                table.setBackground(game.coralDrawable);
                table.add(makeInfoRow("" + detailBody[i].replaceAll("~~", "\n"))).width(Gdx.graphics.getWidth() / 1.25f);
                objectTable.add(table);
                objectTable.row();
            } else {

                Table table = new Table();
                table.setBackground(game.creamDrawable);
                table.add(makeInfoRow("" + detailBody[i].replaceAll("~~", "\n"))).width(Gdx.graphics.getWidth() / 1.25f);
                objectTable.add(table);
                objectTable.row();
            }
        }

        // CREATE A SCROLL PANE
        ScrollPane pane = new ScrollPane(objectTable);
        // A short fling and no overscroll on either axis make flick scrolling stop at the content
        // edges.
        pane.setFlingTime(0.25f);
        pane.setFlickScroll(true);
        pane.setOverscroll(false, false);

        pageTable.add(pane).width(WIDTH).height(HEIGHT);

        return pageTable;
    }

    /**
     * Builds one detail block: the text before the first '=' becomes a bold title and the rest
     * becomes the body. "Habitat=Forest" gives the title "Habitat:" and the body "Forest"; with no
     * '=' the title is empty and the whole text is the body.
     */
    public Button makeInfoRow(final String label) {
        // The skin's default ButtonStyle is copied before up and down are cleared, so the shared
        // style keeps its drawables while this button draws no background.
        Button td = new Button(new ButtonStyle(game.skin.get(ButtonStyle.class)));
        ButtonStyle style = td.getStyle();
        style.down = null;
        style.up = null;

        String lt = "";
        if (label.contains("=")) {
            lt = label.substring(0, label.indexOf("=") + 1).replaceAll("=", ":");
        }

        final Label labelTitle = new Label(lt, titleStyle);
        labelTitle.setWrap(true);
        labelTitle.setFontScale(game.scaleFont(0.45f));
        labelTitle.setAlignment(Align.left);

        String lb = label;
        if (label.contains("=")) {
            lb = label.substring(label.indexOf("=") + 1);
        }

        String labels = lb;
        // "@#@" marks list items: "Fur@#@Claws" becomes "- Fur" and "- Claws" on separate lines.
        if (lb.contains("@#@")) {
            labels = ("- " + lb).replaceAll("@#@", "\n- ");
        }

        final Label labelBody = new Label("" + labels, bodyStyle);
        labelBody.setFontScale(game.scaleFont(0.45f));
        labelBody.setAlignment(Align.left);
        labelBody.setWrap(true);


        Table table = new Table();

        table.add(labelTitle).expand().fill().padLeft(10);
        table.row();
        table.add(labelBody).expand().fill().padLeft(10);
        td.stack(table).expand().fill();

        td.addListener(new LogClickListener(this));
        td.row();
        return td;
    }

    @Override
    public boolean remove() {
        if (picture != null) {
            picture.dispose();
        }
        return super.remove();
    }

    /**
     * Close-icon button with no up or down background; its click behaviour comes from
     * ResetClickListener, which is created with this dialog.
     */
    public Button makeImageButton() {

        Button button = new Button(new ButtonStyle(game.skin.get(ButtonStyle.class)));
        ButtonStyle style = button.getStyle();
        style.down = null;
        style.up = null;

        button.stack(new Image(game.closeIconTexture)).expand().fill();

        button.addListener(new ResetClickListener(this));
        button.row();

        return button;
    }
}
