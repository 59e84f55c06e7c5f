<?xml version="1.0" encoding="UTF-8"?>
<!-- Renders the device profile (heatMapTransferManagedDevices) as a table for lsdev. The HMC
     columns are maxHMC1length and maxHMC2length wide; the Status column is shown when the
     devices carry a connect attribute (the daemon's connection status code). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text"/>
  <xsl:variable name="spaces" select="'                                                                                                    '"/>
  <xsl:variable name="w1" select="/heatMapTransferManagedDevices/maxHMC1length[last()] + 2"/>
  <xsl:variable name="w2" select="/heatMapTransferManagedDevices/maxHMC2length[last()] + 2"/>
  <xsl:variable name="checked" select="count(//device[@connect]) &gt; 0"/>

  <xsl:template name="pad">
    <xsl:param name="text"/>
    <xsl:param name="width"/>
    <xsl:value-of select="$text"/>
    <xsl:value-of select="substring($spaces, 1, $width - string-length($text))"/>
  </xsl:template>

  <xsl:template name="status">
    <xsl:param name="code"/>
    <xsl:choose>
      <xsl:when test="$code = '0'">Connected</xsl:when>
      <xsl:when test="$code = '1'">Authentication failure</xsl:when>
      <xsl:when test="$code = '2'">Server unavailable</xsl:when>
      <xsl:when test="$code = '3'">Invalid server</xsl:when>
      <xsl:when test="$code = '4'">Easy Tier not supported</xsl:when>
      <xsl:when test="$code = '5'">PST not supported</xsl:when>
      <xsl:when test="$code = '6'">Invalid peer</xsl:when>
      <xsl:when test="$code = '7'">Invalid SFI</xsl:when>
      <xsl:when test="$code = ''">-</xsl:when>
      <xsl:otherwise>Error <xsl:value-of select="$code"/></xsl:otherwise>
    </xsl:choose>
  </xsl:template>

  <xsl:template match="/">
    <xsl:call-template name="pad"><xsl:with-param name="text" select="'Device'"/><xsl:with-param name="width" select="24"/></xsl:call-template>
    <xsl:call-template name="pad"><xsl:with-param name="text" select="'PrimaryHMC'"/><xsl:with-param name="width" select="$w1"/></xsl:call-template>
    <xsl:call-template name="pad"><xsl:with-param name="text" select="'SecondaryHMC'"/><xsl:with-param name="width" select="$w2"/></xsl:call-template>
    <xsl:text>User</xsl:text>
    <xsl:if test="$checked"><xsl:text>                Status</xsl:text></xsl:if>
    <xsl:text>&#10;</xsl:text>
    <xsl:for-each select="/heatMapTransferManagedDevices/productFamily[@name='DS8K']/device">
      <xsl:call-template name="pad"><xsl:with-param name="text" select="@sfi"/><xsl:with-param name="width" select="24"/></xsl:call-template>
      <xsl:call-template name="pad"><xsl:with-param name="text" select="@primaryHMCip"/><xsl:with-param name="width" select="$w1"/></xsl:call-template>
      <xsl:call-template name="pad"><xsl:with-param name="text" select="@secondaryHMCip"/><xsl:with-param name="width" select="$w2"/></xsl:call-template>
      <xsl:choose>
        <xsl:when test="$checked">
          <xsl:call-template name="pad"><xsl:with-param name="text" select="@userName"/><xsl:with-param name="width" select="20"/></xsl:call-template>
          <xsl:call-template name="status"><xsl:with-param name="code" select="string(@connect)"/></xsl:call-template>
        </xsl:when>
        <xsl:otherwise><xsl:value-of select="@userName"/></xsl:otherwise>
      </xsl:choose>
      <xsl:text>&#10;</xsl:text>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
