// Stand-in for the U8 SDK core (com.u8.sdk.rule), which no registry serves: a rule that decides
// whether an order may be paid.
package com.u8.sdk.rule;

import com.u8.sdk.PayParams;

public interface IPayRule {
    void check(PayParams data, IPayRuleResult resultCallback);
}
