package com.selvevio.plugin.common.library.constants;

/**
 * 上报的业务类型：name() is stored as the business type of crash and page reports
 * (UserReportUtils.saveBusinessType) and sent with each report.
 */
public enum ReportBusinessType {
    BASE,
    CRM,
    ELEV,
    NewFM,
    NewQM,
    OFFLINE,
    PUNCHING,
    PORTRAIT,
    NEWSBBS,
    SC
}
