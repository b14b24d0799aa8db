package zaltevo.installer;

import com.zerog.ia.api.pub.CustomCodePanel;
import com.zerog.ia.api.pub.CustomCodePanelProxy;
import com.zerog.ia.api.pub.GUIAccess;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Rectangle2D;
import java.util.StringTokenizer;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

/**
 * Creates a JRadioButton panel. You define the question, title,
 * Note and how many buttons there are. Each button has 2 lines.
 * The first is the button label and the second a description.
 * Additionally, if you put in a button code you can not go on until
 * that button has been selected. The
 * variables are:

 * RP_OUTPUT_VARIABLE - is where you will store the result of the button
               touched. Defaults to $RP_STORED_ANSWER$.
               It is a 0 based index so it starts with 0
 * RP_QUESTION - the question to ask.
 * RP_TITLE - the title for the pannel on the left side.
 * RP_DEFALUT - which button should be selected.
 * RP_NOTE - the string that you store an optional Note in.
   It will display as ,"Note: <that string>" on the next line.
 * RP_NUM_BUTTONS - your JRadioButon loop will loop until this number.
 * RP_BUTTON_INFO_<x> e.g RP_BUTTON_INFO_1 - where x starts with 0.
   It should be a string delineted with a single ";".
   The first is the button label the second if the longer description
   under it.
 * RP_GOOD_BUTTON_CODE - If it has some button code, then you have to select the "good button".
        See the note on being a good button. The code starts with 0. so if the
        button you want to make the select one is labeled 1 then the code is 0.
        If you put nothing in here then any button selceted will allow
        the user to continue.
*/



public class RadioPanelPlugin extends CustomCodePanel
   implements ActionListener
{

   /**
    * Installer variable names read through $NAME$ substitution; RP_DEFALUT must be spelled exactly
    * like that in the installer.
    */
   private static final String VARIABLE_VAR = "RP_OUTPUT_VARIABLE";
   private static final String QUESTION_VAR = "RP_QUESTION";
   private static final String TITLE_VAR = "RP_TITLE";
   private static final String DEFAULT_VAR = "RP_DEFALUT";
   private static final String NOTE_VAR = "RP_NOTE";
   private static final String NUM_BUTTONS_VAR = "RP_NUM_BUTTONS";
   private static final String BUTTON_INFO_PRE_VAR = "RP_BUTTON_INFO_"; //use like this $RP_BUTTON_INFO_0$
   private static final String GOOD_BUTTON_VAR = "RP_GOOD_BUTTON_CODE";
   private static final String DEFAULT_VARIABLE = "RP_STORED_ANSWER";
   /**
    * Wherever this token appears in question, note or description text, setupLongPanel replaces it
    * with "\n".
    */
   private static final String NEWLINE_CODE = "NEWLINEENILWEN";
   private static final String REAL_NEWLINE = "\n";

   private static final int NO_BUTTON_SELECTED = -1;
   private static final int DEFAULT_NUMBER_OF_BUTTONS = 1;


   /**
    * Kept across setupUI calls, so returning to the panel restores the last choice instead of the
    * default; -1 means none.
    */
   private int m_SelectedButton = NO_BUTTON_SELECTED;

   private JPanel m_QuestionPanel = new JPanel();
   private JPanel m_ButtonPanel = new JPanel();
   private JPanel m_SquishPanel = new JPanel(new BorderLayout());
   private JPanel m_NotesPanel = new JPanel();
   private ButtonGroup m_Buttons = new ButtonGroup();
   private CustomCodePanelProxy m_Proxy = null;
   private String m_VariableName = DEFAULT_VARIABLE;
   private String m_GoodButtonCode = "";
   private GUIAccess m_GUI = null;

   public RadioPanelPlugin()
   {

      m_QuestionPanel.setBackground(Color.white);
      m_ButtonPanel.setBackground(Color.white);
      m_SquishPanel.setBackground(Color.white);
      m_NotesPanel.setBackground(Color.white);

      this.add(m_QuestionPanel,BorderLayout.NORTH);
      this.m_SquishPanel.add(m_ButtonPanel,BorderLayout.NORTH);
      this.add(m_SquishPanel,BorderLayout.CENTER);
   }


   /**
    * Enforced only when a good button code is set: Next stays enabled only while the selected
    * button's command equals that code.
    */
   public void actionPerformed(ActionEvent ae)
   {
      JRadioButton button = (JRadioButton)ae.getSource();
      if(!m_GoodButtonCode.equals(""))
     {
         if(button.isSelected())
        {

            // Commands are plain indices ("0", "1"), so the code must be written the same way;
            // "00" never matches.
            if(button.getModel().getActionCommand().equals(m_GoodButtonCode))

               m_GUI.setNextButtonEnabled(true);
            else
               m_GUI.setNextButtonEnabled(false);
         } else
         {
            m_GUI.setNextButtonEnabled(false);
         }
      }
   }

   public boolean setupUI(final CustomCodePanelProxy ccpp)
   {

      m_Proxy = ccpp;
      m_GUI = (GUIAccess)ccpp.getService(GUIAccess.class);

      String q = getQuestion();
      String note = getNote();
      int bcount = getNumberOfButtons();
      m_GoodButtonCode = m_Proxy.substitute("$"+GOOD_BUTTON_VAR+"$");
      m_VariableName = getVariableName();

      // The default applies only on first display, never over a choice the user has made.
      if(m_SelectedButton == NO_BUTTON_SELECTED)
         m_SelectedButton = getDefaultButton();

      layoutQuestionPanel(q);
      layoutButtonPanel(bcount);
      layoutNotesPanel(note);

      return true;
   }

   private void layoutButtonPanel(int bcount)
   {
      m_ButtonPanel.removeAll();
      m_ButtonPanel.setLayout(new BoxLayout(this.m_ButtonPanel,BoxLayout.Y_AXIS));

      // A fresh group on every layout, so buttons from an earlier layout take no part in the
      // selection.
      m_Buttons = new ButtonGroup();

      for(int i=0; i<bcount; i++)
      {
         String info = getButtonInfo(i);
         // "Yes;Install now" gives the label "Yes" and the description "Install now".
         // StringTokenizer skips empty tokens, so ";Only text" turns "Only text" into the label.
         StringTokenizer st = new StringTokenizer(info,";");
         JRadioButton button = new JRadioButton(st.hasMoreTokens() ? st.nextToken() : "");

         button.setFont(new Font("Dialog",Font.BOLD,12));
         button.setBackground(Color.white);

         // The index becomes the command; okToContinue parses it back and stores it as the answer.
         button.getModel().setActionCommand(i+"");
         button.addActionListener(this);

         if(i == this.m_SelectedButton)
            button.setSelected(true);

         JPanel buttonQuestionPanel = new JPanel();
         setupLongPanel(buttonQuestionPanel,st.hasMoreTokens() ? st.nextToken() : "");

         JPanel placeHolder = new JPanel();
         placeHolder.setBackground(Color.white);
         placeHolder.setPreferredSize(new Dimension(15,10));

         JPanel ppanel = new JPanel(new BorderLayout());
         ppanel.add(button,BorderLayout.NORTH);
         ppanel.add(buttonQuestionPanel,BorderLayout.CENTER);
         ppanel.add(placeHolder,BorderLayout.WEST);
         ppanel.setBorder(new EmptyBorder(10,0,0,0));
         ppanel.setBackground(Color.white);

         m_ButtonPanel.add(ppanel);
         m_Buttons.add(button);
      }

      Runnable uinit = new Runnable()
      {
       public void run()
        {
           if(!RadioPanelPlugin.this.m_GoodButtonCode.equals("")
              && (RadioPanelPlugin.this.m_Buttons.getSelection() == null
                  || !(RadioPanelPlugin.this.m_Buttons.getSelection().getActionCommand().equals(RadioPanelPlugin.this.m_GoodButtonCode))))
               RadioPanelPlugin.this.m_GUI.setNextButtonEnabled(false);
           else 
               RadioPanelPlugin.this.m_GUI.setNextButtonEnabled(true);
        }
    };
   // Runs on the Swing event thread. It disables Next when a good code is set and the selection is
   // missing or differs from it.
   SwingUtilities.invokeLater(uinit);
   }


   private void layoutQuestionPanel(String q)
   {

      m_QuestionPanel.removeAll();
      setupLongPanel(m_QuestionPanel,q);

   }

   private void layoutNotesPanel(String note)
   {
      // An empty note adds no notes panel.
      if(note.equals(""))
         return;

      m_NotesPanel.removeAll();
      m_NotesPanel.setLayout(new GridLayout(1,1));
      m_NotesPanel.setBorder(new EmptyBorder(10,0,0,0));

      JPanel noteslabel = new JPanel();
      setupLongPanel(noteslabel,"Note: "+note);
      
      m_NotesPanel.add(noteslabel);
      m_SquishPanel.add(m_NotesPanel);

   }

   private void setupLongPanel(final JPanel questionPanel,String q)
   {
      String questionFull = "";

      final JTextArea questionTA = new JTextArea();

      questionPanel.setLayout(new FlowLayout(FlowLayout.LEADING,3,0));
      questionPanel.setBackground(Color.white);

      questionFull = q.replaceAll(NEWLINE_CODE,REAL_NEWLINE);

      // estimate the number of wrapped lines for a width of 350 pixels
      FontMetrics fm = questionPanel.getFontMetrics(questionPanel.getFont());
      Rectangle2D rect = fm.getStringBounds(questionFull,this.getGraphics());
      // Assumes wrapping at 350 px: text 800 px wide gives 800/350 = 2, plus one, so 3 lines of
      // font height. Explicit newlines are not counted.
      int lines = (int)(rect.getWidth() / 350.0) + 1;
      int height = fm.getHeight() * lines;
      questionPanel.setPreferredSize(new Dimension(150,height));

      JTextArea jta = new JTextArea(questionFull,lines+0,45);

      jta.setFocusable(false);
      jta.setFont(questionPanel.getFont());
      jta.setLineWrap(true);
      jta.setWrapStyleWord(true);
      JScrollPane jspp = new JScrollPane(jta);
      jspp.setBorder(new EmptyBorder(0,0,0,0));
      questionPanel.add(jspp);
   }

   public boolean okToContinue() {
      boolean retval = false;
      if(this.m_Buttons.getSelection() != null)
     {
      String ans = m_Buttons.getSelection().getActionCommand();
      // Remembered for revisits; the answer is written to the variable named by
      // RP_OUTPUT_VARIABLE.
      m_SelectedButton = Integer.parseInt(ans);
      m_Proxy.setVariable("$"+this.m_VariableName+"$",ans);
      retval = true;
      }
      return retval;
   }

   /**
    * Going back is always allowed; it remembers the selection but does not write the output
    * variable.
    */
   public boolean okToGoPrevious() {
      if(this.m_Buttons.getSelection() != null)
         this.m_SelectedButton = Integer.parseInt(this.m_Buttons.getSelection().getActionCommand());
      return true;
   }

   public String getTitle()
   {
      return m_Proxy.substitute("$"+TITLE_VAR+"$"); }

   public int getDefaultButton()
   {
      String bcount = m_Proxy.substitute("$"+DEFAULT_VAR+"$");
      int count = NO_BUTTON_SELECTED;
      try
     {
         count = Integer.parseInt(bcount);
      } catch (NumberFormatException e)
     {
         count = NO_BUTTON_SELECTED;
      }
     // Indices past the last button become -1; other negative values pass through and select no
     // button.
     if(count > (this.getNumberOfButtons() -1))
        count = NO_BUTTON_SELECTED;
        
      return count;
    }

   public String getNote()
   {
      return m_Proxy.substitute("$"+NOTE_VAR+"$"); }

   public String getQuestion()
   {return m_Proxy.substitute("$"+QUESTION_VAR+"$"); }

   public int getNumberOfButtons()
   {
      // An empty or non-numeric count falls back to one button.
      String bcount = m_Proxy.substitute("$"+NUM_BUTTONS_VAR+"$");
      int count = this.DEFAULT_NUMBER_OF_BUTTONS;
      try
     {
         count = Integer.parseInt(bcount);
      } catch (NumberFormatException e)
     {
         count = DEFAULT_NUMBER_OF_BUTTONS;
      }
      return count;
    }

   public String getVariableName()
   {
      String retval = m_Proxy.substitute("$"+VARIABLE_VAR+"$");
      // An empty RP_OUTPUT_VARIABLE falls back to RP_STORED_ANSWER.
      if(retval.equals(""))
         retval = DEFAULT_VARIABLE;
      m_VariableName = retval;
      return retval;
   }

   public String getButtonInfo(int bnum)
   {
      String info = m_Proxy.substitute("$"+BUTTON_INFO_PRE_VAR+bnum+"$");
      // Missing info becomes ";", so label and description are both "".
      if(info.equals(""))
         info = ";";
      return info;
    }
}
