/*
 * Builds a JavaMail Session once from the SMTP settings stored in the app preferences, then sends
 * multipart messages through it: a body part of the chosen MIME type, followed by one part per
 * existing file. sendMailHtml and sendMail differ only in that content type, and both are
 * synchronized on the instance. Address parsing, attachment and transport errors propagate to the
 * caller.
 */
package com.ixbevia.teamkonnect.bugreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;

import java.io.File;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends the report mails over SMTP with the mail server the service hands out in its bug report
 * settings (stored by SyncProcess as Settings_SMTPServer, Settings_Port, Settings_SSLRequired,
 * Settings_FromEmail and Settings_FromEmailPassword). Files passed in are attached.
 */
public class GmailSender {

	public static final String MODULE = "GmailSender";

	/**
	 * Built once in the constructor, so later changes to the stored settings do not reach this
	 * instance.
	 */
	private final Session session;

	public GmailSender(Context context) {
		SharedPreferences pref = AppUtils.getAppPreference();
		final String user = pref.getString("Settings_FromEmail", "");
		final String password = pref.getString("Settings_FromEmailPassword", "");

		Properties props = new Properties();
		props.setProperty("mail.transport.protocol", "smtp");
		props.setProperty("mail.smtp.host", pref.getString("Settings_SMTPServer", ""));
		// Kept as text, as Properties needs; it falls back to "25" when no port is stored.
		props.setProperty("mail.smtp.port", pref.getString("Settings_Port", "25"));
		// Authentication is turned on only when a sender user name is stored; an empty name sets
		// "false".
		props.setProperty("mail.smtp.auth", String.valueOf(!user.equals("")));
		// parseBoolean is true only for "true" in any case, so a stored "1" or "yes" leaves SSL
		// off.
		props.setProperty("mail.smtp.ssl.enable", String.valueOf(Boolean.parseBoolean(pref.getString("Settings_SSLRequired", "false"))));
		// JavaMail asks this authenticator for credentials only when auth is enabled, and it
		// answers with the user and password captured above.
		session = Session.getInstance(props, new javax.mail.Authenticator() {
			@Override
			protected PasswordAuthentication getPasswordAuthentication() {
				return new PasswordAuthentication(user, password);
			}
		});
	}

	/**
	 * Sends an HTML body from sender to the comma-separated recipients, with a blind copy to bcc.
	 */
	public synchronized void sendMailHtml(String subject, String body, String sender,
			String recipients, String bcc, File... attachments) throws Exception {
		send(subject, body, "text/html; charset=utf-8", sender, recipients, bcc, attachments);
	}

	/**
	 * Same as sendMailHtml with a plain-text body.
	 */
	public synchronized void sendMail(String subject, String body, String sender,
			String recipients, String bcc, File... attachments) throws Exception {
		send(subject, body, "text/plain; charset=utf-8", sender, recipients, bcc, attachments);
	}

	private void send(String subject, String body, String type, String sender,
			String recipients, String bcc, File... attachments) throws Exception {
		MimeMessage message = new MimeMessage(session);
		message.setFrom(new InternetAddress(sender));
		// InternetAddress.parse splits a comma-separated list, and a malformed address throws
		// AddressException before anything is sent.
		message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients));
		message.setRecipients(Message.RecipientType.BCC, InternetAddress.parse(bcc));
		message.setSubject(subject);

		MimeMultipart multipart = new MimeMultipart();
		MimeBodyPart text = new MimeBodyPart();
		text.setContent(body, type);
		multipart.addBodyPart(text);
		for (File file : attachments) {
			// Null or missing files are skipped without an error, so a mail may go out with fewer
			// attachments than were passed.
			if (file != null && file.exists()) {
				MimeBodyPart part = new MimeBodyPart();
				part.attachFile(file);
				multipart.addBodyPart(part);
			}
		}
		message.setContent(multipart);

		// Connects with the session's properties, sends and closes; it blocks on network I/O, so
		// it must not run on the main thread.
		Transport.send(message);
		Log.d(MODULE, "send: mail sent - " + subject);
	}
}
