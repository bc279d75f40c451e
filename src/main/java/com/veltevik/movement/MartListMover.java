package com.veltevik.movement;

import android.content.Intent;

import unnamed.Mover;

public class MartListMover extends Mover {
    Mover delegate;

    @Override
    Class getActivityClass() {
        return null;
    }

    @Override
    void applyExtras(Intent intent) {

    }

    @Override
    public void move() {
        delegate.move();
    }

    protected MartListMover() {
        super(null, null);
    }
}
