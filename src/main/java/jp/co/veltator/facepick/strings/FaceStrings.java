/*
 * Fixed lists of face strings, one public array per tab plus the campaign set; tabs read them as
 * they are, and the tests check shown rows against them by index. The private constructor keeps
 * the class from being instantiated.
 */
package jp.co.veltator.facepick.strings;

/**
 * The faces of each tab. The ranking is ordered by rank; the campaign faces are given only to
 * users who accepted the review campaign.
 */
public class FaceStrings {

    /**
     * Index 0 is rank 1: the ranking tab numbers each row as its position plus one and colours the
     * first two rows, as the tests check.
     */
    public static final String[] FACE_LIST_RANKING = {
            "(´・ω・`)", "(*´▽`*)", "( ﾟДﾟ)", "(｀・ω・´)", "(´；ω；`)", "ヽ(・∀・)ﾉ",
            "(=ﾟωﾟ)ﾉ", "(・∀・)", "(*ﾟ∀ﾟ)", "(´-ω-`)", "(ﾉ´∀`*)", "┐(´д`)┌",
            "(*・ω・)ﾉ", "(￣▽￣)", "(ﾟ∀ﾟ)"
    };

    /**
     * Shown shuffled, with an ad row after the twentieth face, so the order here is not the order
     * on screen.
     */
    public static final String[] FACE_LIST_NEW = {
            "(｡･ω･｡)", "(・ε・)", "(*´ω｀*)", "(ヽ´ω`)", "(`・ω・´)ゞ", "(*ﾉωﾉ)",
            "(´ε｀;)", "(ﾟДﾟ;)", "(・_・;)", "(´・_・`)", "(*^^*)", "(^_^;)",
            "(ノ∀`)", "(´∀`)", "(￣ω￣)", "(・ω<)", "(◍•ᴗ•◍)", "(ง •̀_•́)ง",
            "(*˘︶˘*)", "(｡-_-｡)", "(=^・^=)", "(・o・)", "( ˘ω˘ )", "(´°̥̥̥̥̥̥̥̥ω°̥̥̥̥̥̥̥̥｀)"
    };

    public static final String[] FACE_LIST_TRENDING = {
            "(ง ˙ω˙)ว", "( ˙꒳˙ )", "(๑•̀ㅁ•́๑)✧", "( ´ ▽ ` )", "(｀ε´)", "(*´꒳`*)",
            "(っ´ω`c)", "(๑˃̵ᴗ˂̵)"
    };

    public static final String[] FACE_LIST_GREETING = {
            "おはよう(・ω・)ノ", "こんにちは(^_^)/", "おやすみ(´-ω-)｡o○", "ありがとう(*´∀`*)",
            "よろしく(｀・ω・´)ゞ", "おつかれ(´∀｀)ノ旦", "ごめんね(´・ω・｀)", "またね(・ω・)ノシ"
    };

    public static final String[] FACE_LIST_HAPPY = {
            "ヽ(*´∀`)ノ", "(๑•̀ㅂ•́)و✧", "(o^―^o)", "٩(ˊᗜˋ*)و", "(≧▽≦)", "(*≧∀≦*)"
    };

    public static final String[] FACE_LIST_ANGRY = {
            "(#ﾟДﾟ)", "(｀Д´)ﾉ", "(╬ಠ益ಠ)", "(#`皿´)", "ヽ(`Д´#)ﾉ", "(# ﾟДﾟ)ｺﾞﾙｧ"
    };

    public static final String[] FACE_LIST_CRY = {
            "(つД`)", "(TДT)", "。･ﾟ･(ﾉД`)･ﾟ･。", "(；へ；)", "(ノД`)ｼｸｼｸ", "(´；ω；｀)ｳｯ"
    };

    public static final String[] FACE_LIST_FUN = {
            "ヽ(ﾟ∀ﾟ)ﾉ", "(ﾉ≧∀≦)ﾉ", "♪(´ε｀ )", "(σﾟ∀ﾟ)σ", "ヾ(＠⌒ー⌒＠)ノ", "└(┐卍^o^)卍"
    };

    public static final String[] FACE_LIST_KIMOI = {
            "(*´Д`)ﾊｧﾊｧ", "( ´_ゝ`)", "(￣ー￣)ﾆﾔﾘ", "(´∀｀)ﾆﾁｬｧ", "ｷﾀ━(ﾟ∀ﾟ)━!", "( ^ω^)"
    };

    /**
     * Added once to My list on the launch after the campaign is accepted.
     */
    public static final String[] FACE_LIST_CAMPAIGN = {
            "☆(ゝω・)vｷｬﾋﾟ", "(｡•̀ᴗ-)✧", "ｷﾗｯ(๑•̀ω•́)b"
    };

    private FaceStrings() {
    }
}
