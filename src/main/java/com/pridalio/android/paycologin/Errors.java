/*
 * Lists the SDK's failure kinds, each carrying a numeric code. PaycoLoginError copies that code
 * when it is built from a constant, and MemberProfileTask reports E122 when a profile can't be
 * fetched.
 */
package com.pridalio.android.paycologin;

/** SDK errors; the number shows in the failure message as [3E<number>]. */
public enum Errors {
    E101(101),
    E102(102),
    E103(103),
    E104(104),
    E105(105),
    E106(106),
    E107(107),
    E108(108),
    E109(109),
    E110(110),
    E111(111),
    E112(112),
    E113(113),
    E114(114),
    E115(115),
    E116(116),
    E117(117),
    E118(118),
    E119(119),
    E120(120),
    E121(121),
    E122(122),
    E123(123),
    E124(124),
    E125(125),
    E126(126),
    E127(127),
    E128(128),
    E129(129),
    E130(130),
    E131(131),
    E132(132),
    E133(133),
    E134(134),
    E135(135);

    /**
     * Matches the digits in the constant's own name, running from 101 to 135.
     */
    private final int errorCode;

    Errors(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
