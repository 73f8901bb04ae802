/*
 * An HttpData subtype with no fields of its own, so it carries only what HttpData defines.
 */
package com.mivano.bajieloan.model.trade;

import com.mivano.bajieloan.model.HttpData;

public class ConfirmApplyInfo extends HttpData
{
}
