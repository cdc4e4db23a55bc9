// Stand-in for the U8 SDK core (com.u8.sdk.rule), which no registry serves.
package com.u8.sdk.rule;

import com.u8.sdk.PayParams;

public interface IPayRuleResult {
    void onResult(boolean canPay, PayParams data);
}
