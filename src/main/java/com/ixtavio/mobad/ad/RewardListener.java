/*
 * Single callback for granting a reward, taking any number of arguments.
 */
package com.ixtavio.mobad.ad;

public interface RewardListener {
    void onReward(Object... params);
}
