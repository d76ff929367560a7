/*
 * Turns a card number into a display name for its issuing bank by matching the number's leading
 * digits against a fixed prefix table and loading the matching Android string resource. The public
 * entry point only delegates to the private matcher. The matcher needs a Context only to turn the
 * chosen resource id into text. Numbers with no known prefix get the default resource's text
 * instead of null.
 */
package ir.dorrora.mobilepayment.binder.util;

import android.content.Context;

import ir.dorrora.mobilepayment.R;

public class CardBankResolver {
    /**
     * cardNo must not be null, since the matcher calls startsWith on it and a null reference
     * throws NullPointerException before any lookup happens.
     */
    public static String getBankName(Context context, String cardNo){
        return resolveBankName(context, cardNo);
    }

    // Maps the card number's leading six digits (BIN) to a bank name resource.
    private static String resolveBankName(Context context, String cardNo){
        // Holds the R.string id picked by the chain below; every branch, including the final else,
        // assigns it, so it is always set before use.
        int res;
        // Branches are tested top to bottom and the first matching prefix wins. Only the start of
        // the string is compared, so a full card number such as 6037991234567890 matches this
        // first branch and the digits after the prefix are never checked. Input shorter than six
        // characters, or with separators inside the prefix, matches nothing and falls through to
        // the default.
        if (cardNo.startsWith("603799"))
            res = R.string.zz_sep_card_603799;
        else if (cardNo.startsWith("589210"))
            res = R.string.zz_sep_card_589210;
        else if (cardNo.startsWith("627648"))
            res = R.string.zz_sep_card_627648;
        else if (cardNo.startsWith("207177"))
            res = R.string.zz_sep_card_207177;
        else if (cardNo.startsWith("627381"))
            res = R.string.zz_sep_card_627381;
        else if (cardNo.startsWith("639217"))
            res = R.string.zz_sep_card_639217;
        else if (cardNo.startsWith("603770"))
            res = R.string.zz_sep_card_603770;
        else if (cardNo.startsWith("628023"))
            res = R.string.zz_sep_card_628023;
        else if (cardNo.startsWith("502908"))
            res = R.string.zz_sep_card_502908;
        else if (cardNo.startsWith("627412"))
            res = R.string.zz_sep_card_627412;
        else if (cardNo.startsWith("622106"))
            res = R.string.zz_sep_card_622106;
        else if (cardNo.startsWith("639347"))
            res = R.string.zz_sep_card_639347;
        else if (cardNo.startsWith("627488"))
            res = R.string.zz_sep_card_627488;
        else if (cardNo.startsWith("621986"))
            res = R.string.zz_sep_card_621986;
        else if (cardNo.startsWith("639346"))
            res = R.string.zz_sep_card_639346;
        else if (cardNo.startsWith("639607"))
            res = R.string.zz_sep_card_639607;
        else if (cardNo.startsWith("636214"))
            res = R.string.zz_sep_card_636214;
        else if (cardNo.startsWith("603769"))
            res = R.string.zz_sep_card_603769;
        else if (cardNo.startsWith("610433"))
            res = R.string.zz_sep_card_610433;
        else if (cardNo.startsWith("589463"))
            res = R.string.zz_sep_card_589463;
        else if (cardNo.startsWith("636214"))
            res = R.string.zz_sep_card_636214;
        else if (cardNo.startsWith("627353") || cardNo.startsWith("585983"))
            res = R.string.zz_sep_card_627353;
        else if (cardNo.startsWith("983254"))
            res = R.string.zz_sep_card_983254;
        else if (cardNo.startsWith("502806"))
            res = R.string.zz_sep_card_502806;
        else if (cardNo.startsWith("502938"))
            res = R.string.zz_sep_card_502938;
        else if (cardNo.startsWith("504172"))
            res = R.string.zz_sep_card_504172;
        else if (cardNo.startsWith("504706"))
            res = R.string.zz_sep_card_504706;
        else if (cardNo.startsWith("505416"))
            res = R.string.zz_sep_card_505416;
        else if (cardNo.startsWith("505785"))
            res = R.string.zz_sep_card_505785;
        else if (cardNo.startsWith("505801"))
            res = R.string.zz_sep_card_505801;
        else if (cardNo.startsWith("505809"))
            res = R.string.zz_sep_card_505809;
        else if (cardNo.startsWith("585947"))
            res = R.string.zz_sep_card_585947;
        else if (cardNo.startsWith("606373"))
            res = R.string.zz_sep_card_606373;
        else if (cardNo.startsWith("627648"))
            res = R.string.zz_sep_card_627648;
        else if (cardNo.startsWith("627760"))
            res = R.string.zz_sep_card_627760;
        else if (cardNo.startsWith("627961"))
            res = R.string.zz_sep_card_627961;
        else if (cardNo.startsWith("636949"))
            res = R.string.zz_sep_card_636949;
        else if (cardNo.startsWith("639194"))
            res = R.string.zz_sep_card_639194;
        else if (cardNo.startsWith("639347"))
            res = R.string.zz_sep_card_639347;
        else if (cardNo.startsWith("639370"))
            res = R.string.zz_sep_card_639370;
        else if (cardNo.startsWith("639599"))
            res = R.string.zz_sep_card_639599;
        else if (cardNo.startsWith("502229"))
            res = R.string.zz_sep_card_502229;
        else if (cardNo.startsWith("628157"))
            res = R.string.zz_sep_card_628157;
        else if (cardNo.startsWith("606256"))
            res = R.string.zz_sep_card_606256;
        else
            res = R.string.zz_sep_card_DEFAULT;
        // getString resolves the id against the Context's current resources, so the returned name
        // follows the device locale.
        return context.getString(res);
    }
}
