/*
 * Full-screen store dialog that lays out coin-pack buttons, an optional remove-ads button and an
 * earn-coins button over a background texture, and starts store purchases. The constructor builds
 * every widget at once, pulling textures from game.assets and fonts from game.skin, so those
 * assets must already be loaded. Click listeners such as Dracoins500Listener call back into
 * purchase() with a product id held in this dialog, and purchase() installs the purchase system
 * with a one-offer config and a StorePurchaseObserver. Closing goes through closeListener, which
 * hides the dialog and then fires the optional DialogCallback given to setListener().
 */
package com.store.ui.dialog;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseSystem;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import com.a.common.ScreenSize;
import com.game.callback.DialogCallback;
import com.game.core.MainGame;
import com.game.core.data.AppConfig;
import com.game.core.data.CoinWallet;

public class InAppDialog extends com.badlogic.gdx.scenes.scene2d.ui.Dialog {

    MainGame game;
    /**
     * Product ids passed straight to the store; purchase() compares them case-insensitively to
     * choose the offer type, so unlockLevelsSku and removeAdsSku must stay distinct from the coin
     * ids.
     */
    String dracoins500Sku = "com.eduven.game.dracoins500";
    String dracoins1000Sku = "com.eduven.game.dracoins1000";
    String dracoins2500Sku = "com.eduven.game.dracoins2500";
    String dracoins5000Sku = "com.eduven.game.dracoins5000";
    String unlockLevelsSku = "com.eduven.game.unlocklevels";
    String removeAdsSku = "com.eduven.game.removeads";
    /**
     * Public and built in the constructor, but not attached to any actor in this class, so a close
     * control elsewhere must add it.
     */
    public ClickListener closeListener;
    
    Table bottomTable;
    Label coinCountLabel;
    
    /**
     * Stays null until setListener() is called; CloseListener checks for null before calling
     * onDialogClosed().
     */
    DialogCallback listener = null;


    /**
     * Dialog size is read from ScreenSize when the instance is created, so the layout matches the
     * screen at that moment.
     */
    private float dialogWidth = ScreenSize.width;
    private float dialogHeight = ScreenSize.height;

    public InAppDialog(MainGame game, final int t) {
        super("", game.skin);
        this.game = game;
        game.openLink("InApp Page");
        closeListener = new CloseListener(this);
        Table mainTable = new Table();
        mainTable.setFillParent(true);

        Table contentTable = new Table();
        contentTable.top();

        // The background path is built from a key looked up in game.levelKeys, and the texture
        // must already be loaded in game.assets.
        Texture bg = game.assets.get("Standard_component/INAPP/" + game.levelKeys.get("inappbg"), Texture.class);
        setBackground(new TextureRegionDrawable(new TextureRegion(bg)));

        // Two pack buttons share a row, so each takes width/2.4, leaving about a sixth of the
        // width spare; a 1200x720 dialog gives 500x180 buttons.
        float buttonWidth = dialogWidth / 2.4f;
        float buttonHeight = dialogHeight / 4f;

        bottomTable = new Table();
        bottomTable.bottom();
        // The remove-ads button is added only for players who are not ad-free; bottomTable is
        // still added below and keeps its row height even when empty.
        if (!game.isAdFree()) {
            Actor bottomButton = createBottomButton();
            bottomTable.add(bottomButton).width(Gdx.graphics.getWidth() / 5.5f).height(Gdx.graphics.getHeight() / 10f);
        }


        
		// The coin balance row is built but hidden; an invisible actor still keeps its table cell,
		// so the space above the remove-ads row stays reserved.
		Table coinsInfo = new Table();
        coinsInfo.align(Align.topLeft);
    	Actor coinButton = createCoinsButton();
    	// getWidth() and getHeight() return ints, so these divisions truncate: a 1000-pixel-wide
    	// screen gives a 333-pixel-wide button.
    	coinsInfo.add(coinButton).width(Gdx.graphics.getWidth()/3).height(Gdx.graphics.getHeight()/12);
		coinsInfo.setVisible(false);
    	
        // Height is buttonHeight/1.3/2.2, about 63 pixels when buttonHeight is 180; colspan(2)
        // lets the row span both pack columns.
        contentTable.add(coinsInfo).height(buttonHeight /1.3f /2.2f).width(buttonWidth * 2).colspan(2);        
        contentTable.row();
        
        contentTable.add(bottomTable).height(buttonHeight / 1.3f).colspan(2);
        contentTable.row();


        Actor dracoins500Button = createDracoins500Button();
        contentTable.add(dracoins500Button).width(buttonWidth).height(buttonHeight);

        Actor dracoins1000Button = createDracoins1000Button();
        contentTable.add(dracoins1000Button).width(buttonWidth).height(buttonHeight);

        contentTable.row();
        // Empty table used as a vertical spacer, one seventh of a button's height, between the two
        // pack rows.
        contentTable.add(new Table()).height(buttonHeight / 7f);
        contentTable.row();


        Actor dracoins2500Button = createDracoins2500Button();
        contentTable.add(dracoins2500Button).width(buttonWidth).height(buttonHeight);

        Actor dracoins5000Button = createDracoins5000Button();
        contentTable.add(dracoins5000Button).width(buttonWidth).height(buttonHeight);

        contentTable.row();


        
        Table earnCoin = new Table();
        earnCoin.bottom();
        Actor earnButton= createEarnButton();
        earnCoin.add(earnButton).width(Gdx.graphics.getWidth()/5.6f).height(Gdx.graphics.getHeight()/10f);
        // The earn button sits in its own row spanning both columns, sized from the window rather
        // than from the dialog size used by the pack buttons.
        contentTable.add(earnCoin).height(Gdx.graphics.getHeight()/10f).colspan(2);
                    
        mainTable.add(contentTable).width(dialogWidth).height(dialogHeight);
        // mainTable is expanded and filled inside the dialog's content table so the whole layout
        // covers the dialog.
        getContentTable().add(mainTable).expand().fill();
    }
    
    /**
     * Must be set before the close control is clicked for onDialogClosed() to fire; passing null
     * turns notification off.
     */
    public void setListener(DialogCallback listener) {
		this.listener= listener;
	}

	public Button createCoinsButton() {
        // A fresh ButtonStyle copied from the skin default, so clearing up and down below changes
        // only this button and not other users of the skin.
        Button coinsButton = new Button(new ButtonStyle(game.skin.get(ButtonStyle.class)));
        
        BitmapFont font = game.skin.get("boldShadow-font", BitmapFont.class);
        Color fontColor = Color.WHITE; 
        LabelStyle style = new LabelStyle(font, fontColor);
        
        ButtonStyle _bStyle = coinsButton.getStyle();
        _bStyle.down = null;
        _bStyle.up = null;
        
        

        // The balance text is read from the CoinWallet singleton once, when the button is built;
        // concatenating with an empty string turns the number into text.
        coinCountLabel = new Label(CoinWallet.getInstance().getCoins()+"", style);
        coinCountLabel.setFontScale(game.scaleFont(.40f));
        coinCountLabel.setAlignment(Align.left);
        
        Table t= new Table();
        t.left();
        t.add(coinCountLabel).expand().fill();
        

        
        Table dracoinTable = new Table();
    	// The icon is square and sized from screen width with integer division: on a
    	// 1000-pixel-wide screen, 1000/6 is 166, halved to 83 pixels.
    	dracoinTable.add(new Image(game.gameplayDracoinTexture)).width(Gdx.graphics.getWidth()/6/2).height(Gdx.graphics.getWidth()/6/2);
        dracoinTable.add(t).expand().fill();        
    	
    	
    	// stack() layers dracoinTable over the button so the icon and balance fill it.
    	coinsButton.stack(dracoinTable).expand().fill();
        
        coinsButton.row();

        coinsButton.addListener(new CoinsLogClickListener(this));
        
        return coinsButton;
    }
    /**
     * Entry points for the one-time purchases; purchase() registers these ids as entitlements
     * rather than consumables.
     */
    public void buyUnlockLevels() {
        purchase(unlockLevelsSku);
    }

    public void buyRemoveAds() {
        purchase(removeAdsSku);
    }
    
    public Button createDracoins500Button() {
        Button dracoins500Button = new Button(new ButtonStyle(game.skin.get(ButtonStyle.class)));
        
        // Clearing up and down leaves no button drawable, so only the stacked pack image and price
        // label are visible.
        ButtonStyle _bStyle = dracoins500Button.getStyle();
        _bStyle.down = null;
        _bStyle.up = null;
        
        BitmapFont font = game.skin.get("medium", BitmapFont.class);
        Color fontColor = Color.WHITE; 
        LabelStyle style = new LabelStyle(font, fontColor);
        // The price text is fixed here rather than read from the store, so it has to be edited by
        // hand whenever the store price changes.
        Label dragon = new Label("$0.99", style);
        dragon.setFontScale(game.scaleFont(.40f));
        dragon.setAlignment(Align.bottom | Align.center);
        
        Table t= new Table();
        t.add(dragon).expand().fill();
		// Padding equals buttonHeight/7; at a height of 720, 720/4/7 is about 25.7 pixels, lifting
		// the bottom-aligned price off the image edge.
		t.pad(dialogHeight / 4f / 7f);
		
		// The image is stacked first and the price table second, so the label is drawn over the
		// pack artwork.
		dracoins500Button.stack(new Image(game.assets.get("Standard_component/INAPP/" + game.levelKeys.get("inappstarterpack"), Texture.class)), t).expand().fill();
		
        dracoins500Button.addListener(new Dracoins500Listener(this));
        dracoins500Button.row();
      
        return dracoins500Button;
    }

    public Button createBottomButton() {
        Button freeAdButton = new Button(new ButtonStyle(game.skin.get(ButtonStyle.class)));

        ButtonStyle _bStyle = freeAdButton.getStyle();
        _bStyle.down = null;
        _bStyle.up = null;

        // Reuses the shared game.inAppAdFreeImage actor; a scene2d actor has one parent, so adding
        // it here removes it from any earlier parent.
        Image adfreeImage= game.inAppAdFreeImage;
        freeAdButton.stack(adfreeImage).expand().fill();

        freeAdButton.addListener(new RemoveAdsListener(this));
        freeAdButton.row();      
        return freeAdButton;
    }
    
    public Button createEarnButton(){

    	Button earnCoinsButton= new Button(new ButtonStyle(game.skin.get(ButtonStyle.class)));

        ButtonStyle _bStyle = earnCoinsButton.getStyle();
        _bStyle.down = null;
        _bStyle.up = null;

        // The earn artwork comes from the CUSTOM_ASSET folder and must already be loaded in
        // game.assets.
        Image earnCoins = new Image(game.assets.get(AppConfig.getInstance().CUSTOM_ASSET+"earnDracoins.png", Texture.class));
        earnCoinsButton.stack(earnCoins).expand().fill();
        earnCoinsButton.addListener(new CloseClickListener(this));
        earnCoinsButton.row();
        
        return earnCoinsButton;
    }

    public Button createDracoins1000Button() {
        Button dracoins1000Button = new Button(new ButtonStyle(game.skin.get(ButtonStyle.class)));
        
        ButtonStyle _bStyle = dracoins1000Button.getStyle();
        _bStyle.down = null;
        _bStyle.up = null;
        
        BitmapFont font = game.skin.get("medium", BitmapFont.class);
        Color fontColor = Color.WHITE; 
        LabelStyle style = new LabelStyle(font, fontColor);
        Label dragon = new Label("$1.49", style);
        dragon.setFontScale(game.scaleFont(.40f));
        dragon.setAlignment(Align.bottom | Align.center);
        
        Table t= new Table();
        t.add(dragon).expand().fill();        
		t.pad(dialogHeight / 4f / 7f);
		
		
        dracoins1000Button.stack(new Image(game.assets.get("Standard_component/INAPP/" + game.levelKeys.get("inappmegapack"), Texture.class)), t).expand().fill();
        dracoins1000Button.addListener(new PrimaryPackClickListener(this));
        dracoins1000Button.row();
      
        return dracoins1000Button;
    }

    public Button createDracoins2500Button() {
        Button dracoins2500Button = new Button(new ButtonStyle(game.skin.get(ButtonStyle.class)));
        
        ButtonStyle _bStyle = dracoins2500Button.getStyle();
        _bStyle.down = null;
        _bStyle.up = null;
        
        BitmapFont font = game.skin.get("medium", BitmapFont.class);
        Color fontColor = Color.WHITE; 
        LabelStyle style = new LabelStyle(font, fontColor);
        Label dragon = new Label("$1.99", style);
        dragon.setFontScale(game.scaleFont(.40f));
        dragon.setAlignment(Align.bottom | Align.center);
        
        Table t= new Table();
        t.add(dragon).expand().fill();        
		t.pad(dialogHeight / 4f / 7f);
		
		dracoins2500Button.stack(new Image(game.assets.get("Standard_component/INAPP/" + game.levelKeys.get("inappjumbopack"), Texture.class)), t).expand().fill();
		dracoins2500Button.addListener(new SecondPackClickListener(this));
        dracoins2500Button.row();
      
        return dracoins2500Button;
    }

    public Button createDracoins5000Button() {
    	Button dracoins5000Button = new Button(new ButtonStyle(game.skin.get(ButtonStyle.class)));
        
        ButtonStyle _bStyle = dracoins5000Button.getStyle();
        _bStyle.down = null;
        _bStyle.up = null;
        
        BitmapFont font = game.skin.get("medium", BitmapFont.class);
        Color fontColor = Color.WHITE; 
        LabelStyle style = new LabelStyle(font, fontColor);
        Label dragon = new Label("$2.99", style);
        dragon.setFontScale(game.scaleFont(.40f));
        dragon.setAlignment(Align.bottom | Align.center);
        
        Table t= new Table();
        t.add(dragon).expand().fill();        
		t.pad(dialogHeight / 4f / 7f);
		
		dracoins5000Button.stack(new Image(game.assets.get("Standard_component/INAPP/" + game.levelKeys.get("inappgrandpack"), Texture.class)), t).expand().fill();
		dracoins5000Button.addListener(new ThirdPackClickListener(this));
        dracoins5000Button.row();
      
        return dracoins5000Button;
    }

    void purchase(String sku) {
        // The connecting message is shown before any checks, so it appears even when the purchase
        // is then refused for being offline or having no manager.
        game.showNetworkMessage("Connecting to store..");
        // A purchase manager and a network connection are both needed; each call builds a new
        // config that holds only the requested offer.
        if (PurchaseSystem.hasManager() && game.isOnline()) {
            PurchaseManagerConfig config = new PurchaseManagerConfig();
           
            // Level unlock and ad removal are one-time entitlements; coin packs are consumable.
            if(sku.equalsIgnoreCase(unlockLevelsSku) || sku.equalsIgnoreCase(removeAdsSku)) {
            	// The same sku serves as both the generic identifier and the Google Play
            	// identifier, so the store products must use these exact ids.
            	config.addOffer(new Offer().setType(OfferType.ENTITLEMENT)
            			.setIdentifier(sku)
            			.putIdentifierForStore(PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE, sku));
            }
            else {
            	config.addOffer(new Offer().setType(OfferType.CONSUMABLE)
            			.setIdentifier(sku)
            			.putIdentifierForStore(PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE, sku));
            }            
            // The Google store parameter, taken from game.getStoreUrl(), is supplied only when
            // running on Android.
            if (Gdx.app.getType() == Application.ApplicationType.Android) {
                config.addStoreParam(PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE, game.getStoreUrl());
            }
            try {
                // install() sets up the purchase system with this config and observer; any
                // exception is printed and caught here, so the player sees nothing beyond the
                // earlier connecting message.
                PurchaseSystem.install(new StorePurchaseObserver(this, sku, sku), config);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Being offline is reported to the player; a missing manager while online is only
            // logged to the console.
            if(!game.isOnline()) {
                game.showNetworkMessage(game.messages.get(AppConfig.getInstance().msgFeatureRequiresInternet));
            } else {
                log(" - no purchase manager found.\n");
            }
        }
    }

    /**
     * Writes to standard output, like the click logs in the listener classes.
     */
    final void log (String s) {
        System.out.println(s);
    }

}
