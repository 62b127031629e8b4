package com.dallelia.app.objects.userinterface.button;

import com.dallelia.app.objects.models.GameDataBase;

import java.util.ArrayList;

/**
 * 本ウィンドウのコールバッククラス。
 */
public class BookWindowCallback
{

    /**
     * コンストラクタ。
     */
    public BookWindowCallback(){}

    /**
     * 破棄時に呼ばれる。
     */
    public void onDestroy( ArrayList<GameDataBase> list ){}
}
