// Stand-in for PlayerBase (com.kk.taurus.playerbase.assist.RelationAssist): a player whose view
// (the super container) moves between the containers it is attached to. Nothing is decoded or
// rendered; it keeps the play state, data source, looping and volume the app sets.
package com.kk.taurus.playerbase.assist;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.render.AspectRatio;

import unnamed.AssistEventHandler;
import unnamed.AssistPlay;
import unnamed.ErrorEventListener;
import unnamed.ItemStore;
import unnamed.PlayerEventListener;
import unnamed.ReceiverEventListener;

public class RelationAssist implements AssistPlay {
    private final FrameLayout superContainer;
    private AssistEventHandler eventAssistHandler;
    private ItemStore receiverGroup;
    private PlayerEventListener playerEventListener;
    private ErrorEventListener errorEventListener;
    private ReceiverEventListener receiverEventListener;
    private DataSource dataSource;
    private AspectRatio aspectRatio;
    private boolean looping;
    private boolean playing;
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    public RelationAssist(Context context) {
        superContainer = new FrameLayout(context);
    }

    public ViewGroup getSuperContainer() {
        return superContainer;
    }

    public void setEventAssistHandler(AssistEventHandler handler) {
        eventAssistHandler = handler;
    }

    public void setReceiverGroup(ItemStore group) {
        receiverGroup = group;
    }

    public ItemStore getReceiverGroup() {
        return receiverGroup;
    }

    public void setOnPlayerEventListener(PlayerEventListener listener) {
        playerEventListener = listener;
    }

    public void setOnErrorEventListener(ErrorEventListener listener) {
        errorEventListener = listener;
    }

    public void setOnReceiverEventListener(ReceiverEventListener listener) {
        receiverEventListener = listener;
    }

    public void setAspectRatio(AspectRatio ratio) {
        aspectRatio = ratio;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    /** Moves the player's view into the container; a null container only detaches it. */
    public void attachContainer(ViewGroup container, boolean updateRender) {
        ViewGroup parent = (ViewGroup) superContainer.getParent();
        if (parent == container) {
            return;
        }
        if (parent != null) {
            parent.removeView(superContainer);
        }
        if (container != null) {
            container.addView(superContainer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void play(boolean updateRender) {
        playing = dataSource != null;
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void resume() {
        playing = dataSource != null;
    }

    @Override
    public void stop() {
        playing = false;
    }

    @Override
    public void reset() {
        playing = false;
    }

    public void destroy() {
        playing = false;
        dataSource = null;
        attachContainer(null, false);
    }
}
