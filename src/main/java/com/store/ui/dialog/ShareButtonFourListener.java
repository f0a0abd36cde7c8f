/*
 * Input listener for the fourth share button. Releasing a touch that began on the button logs it
 * and calls game.showAd(3) through the owning SocialShareDialog.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class ShareButtonFourListener extends InputListener {
final SocialShareDialog panel;

                ShareButtonFourListener(SocialShareDialog dialog) {
                    panel = dialog;
                }

                @Override
                public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                    Gdx.app.log("my app", "Pressed ");
                    // Without true here, libGDX would not send the later touchUp to this listener
                    // and no ad call would happen.
                    return true;
                }

                @Override
                public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
                    Gdx.app.log("my app", "Released ");
                    // Fires on any release of a claimed touch, inside the button or not.
                    panel.game.showAd(3);
                }
            }
