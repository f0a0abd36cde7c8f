/*
 * Input listener for the fifth share button. Releasing a touch that began on the button logs it
 * and calls game.showAd(4) through the owning SocialShareDialog.
 */
package com.store.ui.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class ShareButtonFiveListener extends InputListener {
final SocialShareDialog panel;

                ShareButtonFiveListener(SocialShareDialog dialog) {
                    panel = dialog;
                }

                @Override
                public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
                    Gdx.app.log("my app", "Pressed ");
                    // Returning true claims the touch, which is what makes libGDX deliver the
                    // matching touchUp to this listener.
                    return true;
                }

                @Override
                public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
                    Gdx.app.log("my app", "Released ");
                    // Runs even if the finger slid off the button before release.
                    panel.game.showAd(4);
                }
            }
