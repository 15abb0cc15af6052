/*
 * Implements ACRA's ReportSender; send returns immediately, reading neither the Context nor the
 * CrashReportData and throwing nothing.
 */
package com.ixbevia.teamkonnect.bugreport;

import android.content.Context;

import org.acra.collector.CrashReportData;
import org.acra.sender.ReportSender;
import org.acra.sender.ReportSenderException;

public class YourOwnSender implements ReportSender {

	@Override
	public void send(Context context, CrashReportData errorContent)
			throws ReportSenderException {
	}
	

}
