/*
 * Puts a paragraph's nodes into display order for bidirectional text and relinks them; it also
 * serves as a small text cursor for inline code. In create, the nodes from start to end are sorted
 * into three lists: nodes inside the first FlowBox met, nodes with flag 2, and the rest. reorder
 * cuts the rest into chunks of one direction, groupRuns resolves each chunk into DirectionalRuns
 * with BidiReorderer, and the runs are emitted with opposite-direction runs reversed. create then
 * rewrites next and layout.previous along the new order. The other constructors hold a String or
 * TextOutput in source, which isSpaceAt and padBeforeMarker read.
 */
package app.document;

import app.core.BidiCharTypes;
import app.core.BidiParagraph;
import app.core.BidiReorderer;
import app.core.BidiRun;
import app.core.Box;
import app.core.BoxStyle;
import app.core.DateFormatter;
import app.core.FontNames;
import app.core.GlyphCoverage;
import app.core.ListUtils;
import app.core.PatternUtils;
import app.core.PrintUtils;
import app.core.StringUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class TextSegmenter {

    /**
     * The type held depends on how the instance was made: a Box after create, a TextOutput or a
     * String from the other constructors, and methods cast it without checking, so padBeforeMarker
     * needs a TextOutput and isSpaceAt a String.
     */
    public Object source;
    /* Whether ASCII commas outside left-to-right text become Arabic commas. When TextRunWriter walks
       a text (source) in runs, whether the current run (marker) is spaces; state is its position. */
    public boolean arabicMode;
    /* When 1, full stops between numbers are replaced. */
    public int state;
    /**
     * Holds the last node in display order after create, or a backquote String after setMarker;
     * getMarker casts it to String.
     */
    public Object marker;
    /* Whether the paragraph runs right to left. */
    public boolean rightToLeft;

    public TextSegmenter(){
        arabicMode=NodeChecks.isArabicPunctuationEnabled();
    }

    /**
     * Reorders the nodes from {@code start} up to and including {@code end} for display and relinks them.
     *
     * @param start first node
     * @param end last node
     * @return segmenter holding the first and last node in display order
     */
    public static TextSegmenter create(Box start,Box end){
        // state is set to 0, so groupRuns never swaps full stops for nodes reordered through
        // create.
        TextSegmenter textSegmenter=new TextSegmenter();
        ParagraphBox page=(ParagraphBox)start.getContextNode();
        Objects.requireNonNull(page.getDocument());

        textSegmenter.state=0;
        textSegmenter.rightToLeft=page.isRightToLeft();

        ArrayList<Box> work=new ArrayList<Box>();
        ArrayList<Box> cards=new ArrayList<Box>();
        ArrayList<Box> punc=new ArrayList<Box>();

        // Only the first FlowBox reached from start is used; any node it contains goes to cards,
        // even if a later node is also a FlowBox.
        FlowBox box=null;
        if(start instanceof FlowBox){
            box=(FlowBox)start;
        }

        // The loop stops before end, so end is placed separately: in work when it is ordinary
        // content, or appended after reordering when it is a paragraph end, which keeps that node
        // last.
        for(Box t=start;t!=end;t=(Box)t.next){
            if(box==null&&t instanceof FlowBox){
                box=(FlowBox)t;
            }

            if(box!=null&&box.containsChild(t)){
                cards.add(t);
            }else if(t.hasFlag((short)2)){
                punc.add(t);
            }else{
                work.add(t);
            }
        }

        // A paragraph-end node is kept out of bidi reordering.
        if(!NodeTypes.isParagraphEnd(end.getType())){
            work.add(end);
        }

        // All three lists can be empty only when start equals end and end is a paragraph end,
        // because any other node visited by the loop lands in one of them.
        if(work.size()>0||cards.size()>0||punc.size()>0){
            ArrayList<Box> list;

            list=textSegmenter.reorder(work,cards,punc);
            if(NodeTypes.isParagraphEnd(end.getType())){
                list.add(end);
            }

            page.firstNode=(Box)list.get(0);
            page.lastNode=(Box)androidx.lifecycle.ListElementAt.a(list,-1);

            // Whatever followed end is attached after the paragraph's last leaf, so the chain
            // continues past the reordered range.
            if((Box)end.next!=null){
                page.getLastLeaf().setNext((Box)end.next);
            }

            Box next=null;
            Box prev=null;

            // Each node is linked to its neighbour in the new order, and the last one gets next
            // null; resetLayout runs before previous is set, so only the new predecessor is
            // recorded.
            for(int i=0;i<list.size();i++){
                Box t=(Box)list.get(i);
                next=i<list.size()-1?(Box)list.get(i+1):null;
                prev=i>0?(Box)list.get(i-1):null;

                t.setNext(next);
                t.ensureLayout();
                t.resetLayout();
                t.layout.previous=prev;
            }

            // For a nested paragraph, the parent's last leaf is linked to this paragraph's first
            // leaf in both directions, so walking the parent reaches the reordered nodes.
            ParagraphBox parent=(ParagraphBox)page.parent;
            if(parent!=null){
                parent.getLastLeaf().setNext(page.getFirstLeaf());

                next=page.getFirstLeaf();
                prev=parent.getLastLeaf();
                next.ensureLayout();
                next.resetLayout();
                next.layout.previous=prev;
            }

            textSegmenter.source=(Box)list.get(0);
            textSegmenter.marker=(Box)androidx.constraintlayout.core.widgets.analyzer.ListElementFromEnd.a(list,1);
        }else{
            end.getType();
            textSegmenter.marker=end;
            textSegmenter.source=end;
        }

        return textSegmenter;
    }

    /**
     * Sets the marker to a run of backquotes whose length is the number following "InlineCode" in {@code s}, at
     * least one.
     *
     * @param s text to read the run length from
     */
    public void setMarker(String s){
        // Examples: "" gives one backquote; text with "InlineCode.3" at the match gives three;
        // "InlineCode" followed by no digits, or by 0, also gives one because of the Math.max
        // floor.
        int maxRun;

        if(StringUtils.areEqual(s,"")){
            maxRun=1;
        }else{
            maxRun=1;

            int idx=StringUtils.indexOf(s,"InlineCode",4);
            if(idx!=-1){
                // 10 is the length of "InlineCode", so idx now points just past the word; an
                // optional dot before the digits is skipped.
                idx=idx+10;
                if(idx<s.length()&&s.charAt(idx)=='.'){
                    idx++;
                }

                int len=0;
                while(idx+len<s.length()&&PatternUtils.isDigit(s.charAt(idx+len))){
                    len++;
                }

                maxRun=len==0?0:DateFormatter.parseInt(s.substring(idx,idx+len));
            }

            maxRun=Math.max(maxRun,1);
        }

        marker=StringUtils.repeat('`',maxRun);
    }

    /**
     * Left to right, the order is punctuation, boxed nodes, then text runs; right to left, the
     * list is built as runs, punctuation and boxed nodes, then reversed as a whole.
     */
    public ArrayList<Box> reorder(ArrayList<Box> work,ArrayList<Box> cards,ArrayList<Box> punc){
        int workSize=work.size()+cards.size()+punc.size();
        ArrayList<Box> list=new ArrayList<Box>(workSize);

        /* left to right: punctuation and boxed nodes come first */
        if(!this.rightToLeft){
            ListUtils.addAll(list,punc);
            ListUtils.addAll(list,cards);
        }

        RunGroup<RunGroup<DirectionalRun>> all=new RunGroup<RunGroup<DirectionalRun>>(rightToLeft);

        if(work.size()!=0){
            boolean inWord=false;
            int chunkStart=0;
            boolean prevChunkDir=false;

            /* split the words into chunks of one direction */
            for(int a=0;a<work.size();a++){
                // Type 25604 nodes take the paragraph direction. After the first word they never
                // start a new chunk, because the test below lets them through only while no chunk
                // is open.
                Box word=(Box)work.get(a);

                boolean isInline=work.get(a).getType()==25604;

                if(isWordRun(word)||isInline){
                    if(!inWord||(!isInline)){
                        // Nodes with bidi override 5121 also follow the paragraph direction
                        // instead of their own.
                        boolean word_is_RTL=word.getBidiOverride()!=5121&&!isInline?word.isRightToLeft():this.rightToLeft;
                        // When a word changes direction, the chunk closes at a-1, so non-word
                        // nodes between two words stay with the earlier chunk.
                        if(inWord&&word_is_RTL!=prevChunkDir){
                            RunGroup<DirectionalRun> groups=this.groupRuns(work,chunkStart,a-1,prevChunkDir);
                            ListUtils.add(all.items,groups);
                            prevChunkDir=word_is_RTL;
                            chunkStart=a;
                        }

                        if(!inWord){
                            prevChunkDir=word_is_RTL;
                            inWord=true;
                        }
                    }
                }
            }

            // The last chunk runs to the end of work; if no word was found, all of work forms one
            // chunk with direction false.
            RunGroup<DirectionalRun> itemss=this.groupRuns(work,chunkStart,work.size()-1,prevChunkDir);
            ListUtils.add(all.items,//
                    itemss);
        }

        /* emit the runs in display order, reversing runs that go against their group */
        ArrayList<DirectionalRun> queue;
        RunGroup<DirectionalRun> itemss;
        RunGroup<RunGroup<DirectionalRun>> input=all;

        // Runs against their group's direction are queued and flushed in reverse when a run in the
        // group's direction arrives. Example for a left-to-right group A(ltr) B(rtl) C(rtl)
        // D(ltr): output A, C, B, D. Nodes inside each run keep their order.
        for(Iterator localIterator=input.iterator();localIterator.hasNext();){
            itemss=(RunGroup<DirectionalRun>)localIterator.next();
            queue=new ArrayList<DirectionalRun>();
            boolean op=itemss.rightToLeft;

            for(Iterator iterator=itemss.iterator();iterator.hasNext();){
                DirectionalRun chunk=(DirectionalRun)iterator.next();

                // A break-type run inherits the direction of the run before it, starting from the
                // group's direction, so separators follow their neighbours.
                if(!(chunk.breakType)){
                    op=chunk.rightToLeft;
                }

                if(op!=itemss.rightToLeft){
                    queue.add(chunk);
                }else{
                    for(int i=queue.size()-1;i>=0;i--){
                        ListUtils.addAll(list,(Iterable)queue.get(i));
                    }
                    queue.clear();

                    ListUtils.addAll(list,chunk);
                }
            }

            for(int i=queue.size()-1;i>=0;i--){
                ListUtils.addAll(list,(Iterable)queue.get(i));
            }
        }

        if(rightToLeft){
            if(punc.size()>0){
                int i=punc.size()-1;
                // The scan walks back from the last punctuation node to the first ":" or to index
                // 0, adding nodes as it goes, then adds the stop node and then those before it.
                // Example: [a, b, ":", c] is added as c, ":", a, b, and after the final reversal
                // reads b, a, ":", c.
                for(;!":".equals((punc.get(i)).getText())&&i>0;i--){
                    list.add((Box)punc.get(i));
                }

                list.add((Box)punc.get(i));

                for(int a=0;a<i;a++){
                    list.add((Box)punc.get(a));
                }
            }

            // Boxed nodes are reordered alone by a recursive call and added in reverse, so after
            // the final reversal they come first, in the order that call produced.
            if(cards.size()>0){
                ArrayList<Box> reversed=reorder(cards,new ArrayList<Box>(),new ArrayList<Box>());

                for(int i=reversed.size();--i>=0;){
                    list.add((Box)reversed.get(i));
                }
            }
        }

        if(rightToLeft){
            Collections.reverse(list);
        }

        return list;
    }

    /**
     * Appends a space to the source text when it ends with the first character of the marker.
     */
    public void padBeforeMarker(){
        // Example: with marker "``" and a buffer ending in a backquote, a space is added so that
        // backquote and the marker are not directly adjacent.
        if(((TextOutput)source).getBuffer().length()>0&&((TextOutput)source).getBuffer().charAt(((TextOutput)source).getBuffer().length()-1)==getMarker().charAt(0)){
            ((TextOutput)source).getBuffer().append(" ");
        }
    }

    /**
     * True for a space that has another space right after or right before it; at position 0 the
     * missing left neighbour counts as rightToLeft. Example: "a  b" at 1 gives true, "a b" at 1
     * gives false.
     */
    public boolean isSpaceAt(int pos){
        return ((String)source).charAt(pos)==' '&&//
                (pos+1<((String)source).length()&&((String)source).charAt(pos+1)==' '||((pos-1)>=0?((String)source).charAt(pos-1)==' ':rightToLeft));
    }

    /**
     * Return marker-run or backquote.
     */
    public String getMarker(){
        if(PatternUtils.hasText(((String)marker))){
            return (String)marker;
        }else{
            return Character.toString('`');
        }
    }

    /**
     * Splits the nodes from {@code start} to {@code end} into runs of one direction.
     *
     * @param chunkRTL base direction of the nodes
     * @return the runs found
     */
    public RunGroup<DirectionalRun> groupRuns(ArrayList<Box> source,int start,int end,//
            boolean chunkRTL){
        // chunkSpans maps each bidi paragraph's index to its node's index in source, and only word
        // runs get an entry.
        int count=end-start+1;
        int[] chunkSpans=new int[count];

        int chunkStart=-1;
        boolean chunkDir=false;
        boolean chunkIsPlaceholder=false;

        BidiParagraph[] chunksForBidi=new BidiParagraph[count];
        int index=0;

        for(int a=start;a<=end;++a){
            if(isWordRun(source.get(a))){
                boolean rtl=NodeChecks.isRtlForced(((Box)source.get(a)).flags);
                boolean ltr=NodeChecks.isLtrForced(((Box)source.get(a)).flags);

                String text;
                // Type 12803 nodes are given a tab to resolve instead of their own text.
                if(((Box)source.get(a)).getType()==12803){
                    text="\t";
                }else{
                    text=((Box)source.get(a)).getText();
                }

                chunksForBidi[index]=new BidiParagraph(text,rtl,ltr);
                chunkSpans[index]=a;

                ++index;
            }
        }

        Map<Box,BidiRun> chunkBidiRuns;
        chunkBidiRuns=new HashMap<Box,BidiRun>();

        if(index>0){
            // The array is cut to the filled length, and a node split into several runs keeps only
            // its first run.
            for(BidiRun bd:BidiReorderer.resolveRuns(Arrays.copyOf(chunksForBidi,index),chunkRTL,false,false)){
                int k=chunkSpans[bd.page];

                if(!chunkBidiRuns.containsKey((Box)source.get(k))){
                    PrintUtils.putUnique(chunkBidiRuns,(Box)source.get(k),bd);
                }
            }
        }

        /* no run resolved: keep all nodes in one run */
        if(chunkBidiRuns.size()==0){
            // No node resolved to a run, so the whole span becomes one run in the chunk direction,
            // inside a group whose direction is false.
            DirectionalRun run=new DirectionalRun(chunkRTL);
            for(int x=start;x<=end;++x){
                ListUtils.add(run.items,source.get(x));
            }

            RunGroup<DirectionalRun> runs=new RunGroup<DirectionalRun>(false);
            ListUtils.add(runs.items,run);
            return runs;
        }

        RunGroup<DirectionalRun> root=new RunGroup<DirectionalRun>(chunkRTL);
        Box lastChunk=null;

        // Nodes without a resolved run are passed over and stay in the span of the current run.
        for(int a=start;a<=end;++a){
            if(chunkBidiRuns.containsKey((Box)source.get(a))){
                boolean newGlued=((BidiRun)chunkBidiRuns.get((Box)source.get(a))).isRightToLeft();
                int hintType=((BidiRun)chunkBidiRuns.get((Box)source.get(a))).type;

                // single-character text nodes: Arabic comma and separators between numbers
                TextBox tn=(Box)source.get(a) instanceof TextBox?//
                        (TextBox)source.get(a):null;
                if(tn!=null&&source.get(a).getText().length()==1){
                    char lastChar=tn.getText().charAt(0);

                    // With arabicMode on, a lone comma whose run type is neither 0 nor a break
                    // type is shown as U+060C.
                    if(arabicMode&&lastChar==','&&!isBreakType(hintType)&&hintType!=0&&",".equals(tn.displayText)){
                        tn.displayText="\u060c";
                    }

                    if(lastChunk!=null){
                        int lastHintType=((BidiRun)chunkBidiRuns.get((Box)lastChunk)).type;
                        int charFirst=BidiCharTypes.bidiType(tn.getText().charAt(0));

                        // Between two break-type runs, a character of bidi class 7 or 4 takes the
                        // previous node's style if both charsets match. For U+060C, U+066B and
                        // U+066C the font is instead looked up as "Times New Roman", unless that
                        // font is already in use.
                        if(isBreakType(lastHintType)//
                                &&isBreakType(hintType)//
                                &&(charFirst==7 //
                                        ||charFirst==4)){
                            BoxStyle font2=lastChunk.style;

                            tn.getText();
                            char query=tn.getText().charAt(0);

                            boolean semanticsBecauseComma=query=='\u060c'||query=='\u066b'||query=='\u066c';

                            if(font2.getCharset()==tn.style.getCharset()&&//
                                    (!semanticsBecauseComma&&!StringUtils.areEqual(font2.fontName,tn.style.fontName)||//
                                            semanticsBecauseComma&&!"Times New Roman".equals(tn.style.fontName))){
                                BoxStyle forcedFont;
                                forcedFont=BoxStyle.copyOf(font2);
                                if(semanticsBecauseComma){
                                    forcedFont.clearFontFamily();
                                    forcedFont.fontName=FontNames.lookup("Times New Roman");
                                }

                                tn.setStyle(BoxStyle.seal(forcedFont));
                                tn.measuredWidth=Integer.MIN_VALUE;
                            }

                            // With state 1, a full stop between break-type runs is shown as U+066B
                            // when the font's glyphs cover it, else as a comma.
                            if(state==1&&".".equals(tn.displayText)){
                                tn.displayText=GlyphCoverage.covers(tn.style.getFontRun().face,"\u066b".charAt(0))?"\u066b":",";
                            }
                        }
                    }
                }

                // start a new run when the direction or number state changes
                if(chunkStart==-1){
                    chunkIsPlaceholder=isBreakType(hintType);
                    chunkDir=newGlued;
                    chunkStart=start;/* seed chunk */
                }else{
                    // The current run goes on while a placeholder run meets another break type, or
                    // a normal run meets the same direction or, if left to right, a break type.
                    // Example: a right-to-left run followed by a left-to-right break-type node
                    // closes the run at a-1.
                    boolean deepWork=isBreakType(hintType);

                    if(!(chunkIsPlaceholder?deepWork://
                            deepWork&&!chunkDir//
                            ||newGlued==chunkDir)){
                        DirectionalRun run=new DirectionalRun(source,chunkStart,a-chunkStart,//
                                chunkDir,chunkIsPlaceholder);

                        ListUtils.add(root.items,run);

                        chunkIsPlaceholder=isBreakType(hintType);
                        chunkDir=newGlued;
                        chunkStart=a;
                    }
                }

                ((Box)source.get(a)).ensureLayout();
                ((Box)source.get(a)).layout.rightToLeft=newGlued;

                // Set only for resolved nodes, so the glyph test above always compares against a
                // node that has a BidiRun.
                lastChunk=((Box)source.get(a));
            }
        }

        // The last run covers chunkStart through end, so trailing non-word nodes join it.
        DirectionalRun run=new DirectionalRun(source,chunkStart,//
                end-chunkStart+1,chunkDir,chunkIsPlaceholder);
        ListUtils.add(root.items,run);
        return root;
    }

    /**
     * Text types, plus types 10754 and 12803, count only when PatternUtils.hasText accepts their
     * text.
     */
    public static boolean isWordRun(Box node){
        return (TextTypes.isTextType(node.getType())||node.getType()==10754||node.getType()==12803)&&//
                PatternUtils.hasText(node.getText());
    }

    /**
     * Types 3 and 6 from BidiRun.type mark break runs, which take a neighbouring direction instead
     * of starting their own.
     */
    public static boolean isBreakType(int type){
        return type==3||type==6;
    }

    public TextSegmenter(TextOutput dataElement,Positionable wb){
        this.source=dataElement;
        // arabicMode is false without wb; otherwise it depends on the settings feature list
        // containing "InlineCode".
        arabicMode=wb!=null&&NodeUtils.getSettings(wb,true).features.contains("InlineCode");
    }

    public TextSegmenter(String text,boolean rtl){
        source=text;
        rightToLeft=rtl;
    }

}
