<?xml version="1.0" encoding="UTF-8"?>
<!-- Renders the daemon's query reply (heatMapTransferQueryResult) for querypprcall: one block per
     copy relationship with its transfer counts and times, then the devices outside every
     relationship with their status. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text"/>

  <xsl:template match="/heatMapTransferQueryResult">
    <xsl:choose>
      <xsl:when test="count(xferResults/relationship) = 0">
        <xsl:text>No copy relationship has transfer results.&#10;</xsl:text>
      </xsl:when>
      <xsl:otherwise>
        <xsl:for-each select="xferResults/relationship">
          <xsl:text>Primary                    </xsl:text><xsl:value-of select="primary/@sfi"/><xsl:text>&#10;</xsl:text>
          <xsl:text>Secondary                  </xsl:text><xsl:value-of select="secondary/@sfi"/><xsl:text>&#10;</xsl:text>
          <xsl:text>TotalTimes                 </xsl:text><xsl:value-of select="transfer/totaltimes"/><xsl:text>&#10;</xsl:text>
          <xsl:text>SuccessfulTimes            </xsl:text><xsl:value-of select="transfer/sucessfultimes"/><xsl:text>&#10;</xsl:text>
          <xsl:text>FailureTimes               </xsl:text><xsl:value-of select="transfer/failuretimes"/><xsl:text>&#10;</xsl:text>
          <xsl:text>LastStartTime              </xsl:text><xsl:value-of select="transfer/laststarttime"/><xsl:text>&#10;</xsl:text>
          <xsl:text>LastDuration(s)            </xsl:text><xsl:value-of select="transfer/lastduration"/><xsl:text>&#10;</xsl:text>
          <xsl:text>LastResult                 </xsl:text><xsl:value-of select="transfer/lastresult"/><xsl:text>&#10;</xsl:text>
          <xsl:text>NextStartTime(Estimated)   </xsl:text><xsl:value-of select="transfer/nextstarttime"/><xsl:text>&#10;&#10;</xsl:text>
        </xsl:for-each>
      </xsl:otherwise>
    </xsl:choose>
    <xsl:for-each select="deviceStatus/device">
      <xsl:text>Device                     </xsl:text><xsl:value-of select="SFI"/>
      <xsl:text>  status </xsl:text><xsl:value-of select="status"/><xsl:text>&#10;</xsl:text>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
