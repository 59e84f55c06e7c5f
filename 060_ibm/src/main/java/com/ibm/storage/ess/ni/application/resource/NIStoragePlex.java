package com.ibm.storage.ess.ni.application.resource;

import java.net.InetAddress;

/**
 * Storage plex view holding notification, dial home, remote support and contact settings. SNMP
 * targets can be reached both through getSNMPAddresses and through the NISNMPSettings object; this
 * interface defines no link between the two. Every array-valued setter replaces the whole array.
 */
public interface NIStoragePlex
  extends NIResource {
  /**
   * Get the user name for this <code>NIStoragePlex</code>.<br>
   *
   * @return The name of this <code>NIStoragePlex</code>.
   */
  public String getUserName();
  
  /**
   * Get the user description for this <code>NIStoragePlex</code>.<br>
   *
   * @return The description of this <code>NIStoragePlex</code>.
   */
  public String getUserDescription();
  
  /**
   * Get the account for this <code>NIStoragePlex</code>.<br>
   *
   * @return The account identifier of this <code>NIStoragePlex</code>.
   */
  public String getAccount();
  
  /**
   * Set the account for this <code>NIStoragePlex</code>.<br>
   *
   * @param account The identifier for this <code>NIStoragePlex</code>.
   */
  public void setAccount(
      String account);
  
  /**
   * Returns the flag indicating whether Dial Home is enabled for
   * this <code>NIStoragePlex</code>.<br>
   *
   * @return true if Dial Home is enabled, else false.
   */
  public boolean isDialHomeEnabled();
  
  /**
   * Returns the dial home telephone number as a String[].<br>
   *
   * @return The String[] of dial home telephone numbers for this
   * <code>NIStoragePlex</code>.
   */
  public String[] getDialHomeNumbers();
  
  /**
   * Returns the flag indicating whether SNMP is enabled.<br>
   *
   * @return true if SNMP is enable, otherwise false is returned.
   */
  public boolean isSNMPEnabled();
  
  /**
   * Returns the SNMP traps as an InetAddress[].<br>
   *
   * @return The InetAddress[] of SNMP Traps for this
   * <code>NIStoragePlex</code>.
   */
  public InetAddress[] getSNMPAddresses();
  
  /**
   * Returns the e-mail address as an InetAddress[].<br>
   *
   * @return The InetAddress[] of e-mail address for this
   * <code>NIStoragePlex</code>.
   */
  public InetAddress[] getEmailAddresses();
  
  /**
   * Sets the user name for this <code>NIStoragePlex</code> to userName.<br>
   *
   * @param userName The user name for this <code>NIStoragePlex</code>.
   */
  public void setUserName(
      String userName);
  
  /**
   * Sets the user description for this <code>NIStoragePlex</code> to
   * userDescription.<br>
   *
   * @param userDescription The user description for this
   * <code>NIStoragePlex</code>.
   */
  public void setUserDescription(
      String userDescription);
  
  /**
   * Sets the flag indicating whether Dial Home is enabled for this
   * <code>NIStoragePlex</code> to dialHomeEnabled.<br>
   *
   * @param dialHomeEnabled true if Dial Home is enabled.
   */
  public void setDialHomeEnabled(
      boolean dialHomeEnabled);
  
  /**
   * Sets the e-mail address for this <code>NIStoragePlex</code>.<br>
   *
   * @param emailAddresses The InetAddress[] of e-mail addresses for this
   * <code>NIStoragePlex</code>.
   */
  public void setEmailAddresses(
      InetAddress[] emailAddresses);
  
  /**
   * Sets the flag indicating whether SNMP is enabled for this
   * <code>NIStoragePlex</code> to enabled.<br>
   *
   * @param enabled true if SNMP should be enabled.
   */
  public void setSNMPEnabled(
      boolean enabled);
  
  /**
   * Sets the SNMP traps for this <code>NIStoragePlex</code>.<br>
   *
   * @param snmpAddresses The SNMP traps for this
   * <code>NIStoragePlex</code>.
   */
  public void setSNMPAddresses(
      InetAddress[] snmpAddresses);
  
  /**
   * Indicates whether Email/Notify relay via gateway is enabled.
   *
   * @return true if <code>NIStoragePlex</code> is enable via this
   * gateway, otherwise false.
   */
  public boolean isEmailRelayEnabled();
  
  /**
   * Returns the InetAddress of each of the Email/Notify relays..<br>
   *
   * @return The InetAddress[] of relay addresses for this
   * <code>NIStoragePlex</code>.
   */
  public InetAddress[] getEmailRelayIPAddresses();
  
  /**
   * Returns the InetAddress of the hostnames for each of the Email/Notify
   * relays.<br>
   *
   * @return The InetAddress[] of relay hostnames for this
   * <code>NIStoragePlex</code>.
   */
  public InetAddress[] getEmailRelayIPHostname();
  
  /**
   * Enables/Disables the Email/Notify relay via gateway for this
   * <code>NIStoragePlex</code>.<br>
   *
   * @param enabled If true <code>NIStoragePlex</code>
   * will forward all Email/Notify traffic to the Email/Notify Hostgates.
   */
  public void setEmailRelayEnabled(
      boolean enabled);
  
  /**
   * Sets the Email/Notify Gateway for this <code>NIStoragePlex</code>.<br>
   *
   * @param ipAddresses The InetAddress[] of each of the
   * Email/Notify Hostgates.
   */
  public void setEmailRelayIPAddresses(
      InetAddress[] ipAddresses);
  
  /**
   * Sets the Email/Notify Gateway for this <code>NIStoragePlex</code>.<br>
   *
   * @param gateway The InetAddress of the Hostgate.
   */
  public void setEmailRelayIPHostname(
      InetAddress[] gateway);
  
  /**
   * Get the <code>NIContactInformation</code> for this.
   * <code>NIStoragePlex</code>.<br>
   *
   * @return The NIContactInformation.
   */
  public NIContactInformation getContactInformation();
  
  /**
   * Sets the <code>NIContactInformation</code> for this.
   * <code>NIStoragePlex</code>.<br>
   *
   * @param contactInformation The NIContactInformation.
   */
  public void setContactInformation(NIContactInformation contactInformation);
  
  /**
   * Set Remote Support enabled/disabled flag for this <code>NIStoragePlex</code>.<br>
   *
   * @param rsshEnabled flag.
   */
  public void setAllowRSSH(
      boolean rsshEnabled);

  /**
   * Get Allow RSSH flag status for this <code>NIStoragePlex</code>.<br>
   *
   * @return RSSH enabled flag.
   */
  public boolean getAllowRSSH();
  
  /**
   * Get the Email Notify flag status for this <code>NIStoragePlex</code>.<br>
   *
   * @return Email Notify enabled flag.
   */
  public boolean isEmailNotifyEnabled();
  
  /**
   * Set Email Notify enabled flag for this <code>NIStoragePlex</code>.<br>
   *
   * @param enabled Email Notify enabled flag.
   */
  public void setEmailNotifyEnabled(
      boolean enabled);
  
  /**
   * Set Dial Home numbers for this <code>NIStoragePlex</code>.<br>
   *
   * @param dialHomeNumbers The dial home telephone numbers.
   */
  public void setDialHomeNumbers(String[] dialHomeNumbers);
  
  /**
   * Get Service Information Message settings for this <code>NIStoragePlex</code>.<br>
   *
   * @return The settings.
   */
  public NISIMSettings getSIMSettings();
  
  /**
   * Get SNMP settings for this <code>NIStoragePlex</code>.<br>
   *
   * @return The settings.
   */
  public NISNMPSettings getSNMPSettings();
  
  /**
   * Get SMTP settings for this <code>NIStoragePlex</code>.<br>
   *
   * @return The settings.
   */
  public NISMTPSettings getSMTPSettings();

  /**
   * Set Service Information Message settings for this <code>NIStoragePlex</code>.<br>
   *
   * @param settings The settings.
   */
  public void setSIMSettings(
      NISIMSettings settings);

  /**
   * Set SMTP settings for this <code>NIStoragePlex</code>.<br>
   *
   * @param settings The settings.
   */
  public void setSMTPSettings(
      NISMTPSettings settings);

  /**
   * Set SNMP Settings for this <code>NIStoragePlex</code>.<br>
   *
   * @param settings The settings.
   */
  public void setSNMPSettings(
      NISNMPSettings settings);
}
