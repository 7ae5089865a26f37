/*
 * Builds and sends one SMTP message: the constructor takes the login, the setters fill recipients,
 * sender, subject and body, and addAttachment adds file parts to a multipart that send later
 * completes. send returns false without connecting when there are no recipients; otherwise it
 * opens a session that logs in with the stored account, puts the body text first in the multipart
 * and hands the message to Transport.
 */
package br.com.ixnorio.davi.Utils;

import java.io.File;
import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * A mail sent through SMTP with the given account. The server is read from the system properties
 * mail.smtp.host, mail.smtp.port and mail.smtp.ssl.enable, by default Gmail's over SSL.
 */
public class Mail {

    private final String user;
    private final String password;
    private String[] to;
    private String from;
    private String subject;
    private String body;
    /**
     * Collects attachments from addAttachment; send inserts the text part at its head.
     */
    private final Multipart multipart = new MimeMultipart();

    public Mail(String user, String password) {
        this.user = user;
        this.password = password;
    }

    public void setTo(String[] to) {
        this.to = to;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void addAttachment(String path) throws MessagingException {
        MimeBodyPart part = new MimeBodyPart();
        // FileDataSource reads the file when the message is written, so it must still exist when
        // send runs; the name shown is the last path segment, for example "/sdcard/x/foto.jpg"
        // gives "foto.jpg".
        part.setDataHandler(new DataHandler(new FileDataSource(path)));
        part.setFileName(new File(path).getName());
        multipart.addBodyPart(part);
    }

    /**
     * False when there is nobody to send to; a server that refuses the mail throws.
     */
    public boolean send() throws MessagingException {
        if (to == null || to.length == 0) {
            return false;
        }
        Properties props = new Properties();
        props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "smtp.gmail.com"));
        // With none of the three properties set this gives smtp.gmail.com on port 465 with SSL.
        props.put("mail.smtp.port", System.getProperty("mail.smtp.port", "465"));
        props.put("mail.smtp.ssl.enable", System.getProperty("mail.smtp.ssl.enable", "true"));
        props.put("mail.smtp.auth", "true");
        // The envelope sender is the login account, while the From header uses the from field.
        props.put("mail.smtp.from", user);
        // Connect and read time-outs of 10000 ms, so an unreachable server fails after about ten
        // seconds instead of blocking.
        props.put("mail.smtp.connectiontimeout", "10000");
        props.put("mail.smtp.timeout", "10000");
        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(user, password);
            }
        });

        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(from));
        InternetAddress[] addresses = new InternetAddress[to.length];
        for (int i = 0; i < to.length; i++) {
            // A malformed address throws AddressException, a MessagingException, before anything
            // is sent.
            addresses[i] = new InternetAddress(to[i]);
        }
        message.setRecipients(Message.RecipientType.TO, addresses);
        message.setSubject(subject);
        message.setSentDate(new Date());

        MimeBodyPart text = new MimeBodyPart();
        text.setText(body);
        // Index 0 puts the body ahead of any attachments added earlier.
        multipart.addBodyPart(text, 0);
        message.setContent(multipart);

        Transport.send(message);
        return true;
    }
}
