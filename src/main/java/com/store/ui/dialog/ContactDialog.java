/*
 * Full-screen dialog opened by the contact option in settings. It keeps the listener that created
 * it and sizes itself to ScreenSize instead of its content.
 */
package com.store.ui.dialog;

import com.a.common.ScreenSize;
import com.game.core.MainGame;

class ContactDialog extends SocialShareDialog {

    final OptionClickListener listener;

    ContactDialog(OptionClickListener optionClickListener, MainGame game) {
        super(game);
        this.listener = optionClickListener;
    }

    @Override
    public float getPrefHeight() {
        return ScreenSize.height;
    }

    @Override
    public float getPrefWidth() {
        return ScreenSize.width;
    }
}
