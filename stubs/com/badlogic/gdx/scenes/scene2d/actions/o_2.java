// Stand-in for the review-flow completion listener: the flow has ended, whatever the user chose.
package com.badlogic.gdx.scenes.scene2d.actions;

import async.TaskCompleteListener;
import async.TaskResult;

public final class o_2 implements TaskCompleteListener {
    @Override
    public void onComplete(TaskResult task) {
    }
}
