package com.dallelia.lib.effect;

/**
 * エフェクトクラス.
 * エフェクトの概念クラス
 */
public class TFEffect {
}
