// Stand-in for RxLifecycle 1.x (com.trello.rxlifecycle.components.support.RxAppCompatActivity): the
// AppCompatActivity base the app's activities extend; none of its lifecycle-binding calls is used.
package com.trello.rxlifecycle.components.support;

import androidx.appcompat.app.AppCompatActivity;

public abstract class RxAppCompatActivity extends AppCompatActivity {
}
